/*
 * Ranks the users who contributed to another user, one row per IncomeListBean in list order, with
 * place numbers taken from the row position. The cash flag, set by the screen through setCash,
 * picks how the amount is formatted. Rows already drawn keep their old format until the adapter is
 * notified. Every row uses one layout and type 0, and no type is marked full span.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Who contributed to another user (cash, charm or diamonds, by tab), ranked: place, avatar,
 * nickname, sex and age, and the amount contributed.
 */
public class OtherHotAdapter extends BaseLoadMoreAdapter<RespInComeList.IncomeListBean> {

    /**
     * False until setCash is called, so a list starts by showing plain counts.
     */
    private boolean cash;

    public OtherHotAdapter(Activity activity, List<RespInComeList.IncomeListBean> list) {
        super(activity, list);
    }

    /**
     * The cash lists get their amounts in fen and show yuan; the diamond and charm lists show counts.
     */
    public void setCash(boolean cash) {
        this.cash = cash;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_other_hot, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespInComeList.IncomeListBean data = getItem(position);
        // Places count from 1.
        holder.mTvNum.setText(String.valueOf(position + 1));
        // Avatars are requested at the 200 size with the head image options.
        imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getHeadOptions());
        holder.mTvName.setText(data.nickName);
        holder.mVSexAge.setSexAndAge(data.sex, data.age);
        // With cash set, the amount goes through CommonUtils.formatMoney; otherwise the raw number
        // is shown, so 1500 shows as 1500.
        holder.mTvIncome.setText(cash ? CommonUtils.formatMoney(data.income) : String.valueOf(data.income));
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvNum;
        ImageView mIvHeadView;
        TextView mTvName;
        SexAndAgeView mVSexAge;
        TextView mTvIncome;

        ViewHolder(View view) {
            super(view);
            mTvNum = (TextView) view.findViewById(R.id.tv_num);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mVSexAge = (SexAndAgeView) view.findViewById(R.id.v_sex_age);
            mTvIncome = (TextView) view.findViewById(R.id.tv_income);
        }
    }
}
