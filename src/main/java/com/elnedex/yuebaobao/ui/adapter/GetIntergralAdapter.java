/*
 * Lists point-income records in a load-more RecyclerView, reusing the item_recharge row layout.
 * bindIncome maps each record's incomeType code to a fixed label. It then shows the time as month,
 * day, hour and minute, and the score as a plus-prefixed point amount.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

public class GetIntergralAdapter extends BaseLoadMoreAdapter<RespScoreIncomeList.ScoreIncomeListBean> {

    public GetIntergralAdapter(Context context, List<RespScoreIncomeList.ScoreIncomeListBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int datasPosition, final int holderPosition) {
        bindIncome(((ViewHolder) viewHolder), datasPosition, holderPosition);
    }

    private void bindIncome(final ViewHolder viewHolder, int datasPosition, final int holderPosition) {
        RespScoreIncomeList.ScoreIncomeListBean incomeListBean = getItem(datasPosition);
        // A switch on a String throws NullPointerException if incomeType is null. Exact codes are
        // matched first, and only unmatched codes reach the default.
        switch (incomeListBean.incomeType) {
            case "1":
                viewHolder.mTvType.setText("签到");
                break;
            case "T0003":
                viewHolder.mTvType.setText("身份认证");
                break;
            case "T0002":
                viewHolder.mTvType.setText("绑定手机号");
                break;
            case "T0001":
                viewHolder.mTvType.setText("完善个人资料");
                break;
            case "T0004":
                viewHolder.mTvType.setText("绑定支付宝");
                break;
            case "5":
                viewHolder.mTvType.setText("活动");
                break;
            default:
                // Any other code that contains DT anywhere, such as DT01, is labelled as a daily
                // task; everything else gets the unknown label.
                if (incomeListBean.incomeType.contains("DT")) {
                    viewHolder.mTvType.setText("每日任务");
                } else {
                    viewHolder.mTvType.setText("未知获取");
                }
                break;
        }


        // The pattern keeps month, day, hour and minute but drops the year.
        viewHolder.mTvTime.setText(DateUtils.formatTime(incomeListBean.timestamp, "MM-dd HH:mm"));
        // A score of 20 shows "+20" followed by the points unit.
        viewHolder.mTvMoney.setText("+" + incomeListBean.score + "积分");
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Shares the recharge row layout; the holder binds its tv_type, tv_time and tv_money ids.
        View view = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    /**
     * Binds only the three text views this adapter fills.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_money)
        TextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
