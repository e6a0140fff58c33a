/*
 * Lists income history entries in a load-more RecyclerView, each row showing a type label, a time
 * and the amount prefixed with a plus sign. There is a single item type and no full-span types, so
 * the base class receives type 0 for every position and an empty span array. The protected
 * bindItemViewHolder override casts the holder and forwards to a private overload that does the
 * binding.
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
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

/**
 * Description 收入Bill
 */
public class InComeHistoryAdapter extends BaseLoadMoreAdapter<RespIncomeHistory.IncomeListBean> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_money)
        TextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public InComeHistoryAdapter(Context context, List<RespIncomeHistory.IncomeListBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        // The cast is valid because createItemViewHolder only ever builds this ViewHolder.
        this.bindItemViewHolder((ViewHolder)holder, position, type);
    }

    private void bindItemViewHolder(ViewHolder holder, int position, int type) {
        RespIncomeHistory.IncomeListBean data = this.getItem(position);

        // A switch on a String throws NullPointerException when type is null. Any value other than
        // "1" or "2" gets the generic other-income label.
        switch(data.type){
            case "1"://订单收入
                holder.mTvType.setText("订单");
                break;
            case "2"://红包收入
                holder.mTvType.setText("红包");
                break;
            default:
                holder.mTvType.setText("其他收入");
                break;
        }

        // insdt is shown as month-day plus 24-hour time, with no year.
        String time = DateUtils.formatTime(data.insdt, "MM-dd HH:mm");
        holder.mTvTime.setText(time);

        // income is widened to double before formatting, and the plus sign is added whatever the
        // value, zero included.
        String money = CommonUtils.formatMoney((double)data.income);
        holder.mTvMoney.setText("+" + money);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Reuses the item_recharge layout, so that layout must contain the three ids bound by
        // ViewHolder.
        View itemView = getInflater().inflate(R.layout.item_recharge, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
