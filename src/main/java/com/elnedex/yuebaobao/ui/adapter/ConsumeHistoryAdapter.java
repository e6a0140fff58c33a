/*
 * Binds spending records into RecyclerView rows through the BaseLoadMoreAdapter hooks, with one
 * item type and a ViewHolder that caches three text views. Each bind maps the record's type code
 * to a label and formats insdt as month-day and hour-minute. It then writes the amount, choosing
 * the unit from the type field set by setType.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

/**
 * Spending history rows: kind, time and amount. The list type set by setType decides the unit:
 * 1 is the diamond history, where cost counts diamonds; any other value is the moon-coin history,
 * where cost is in fen.
 */
public class ConsumeHistoryAdapter extends BaseLoadMoreAdapter<RespConsumeHistory.CostListBean> {

    /**
     * Defaults to 0, so until setType(1) is called the rows use the moon-coin format. A change
     * only affects rows bound afterwards.
     */
    private int type;

    public ConsumeHistoryAdapter(Activity activity, List<RespConsumeHistory.CostListBean> list) {
        super(activity, list);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Shares item_recharge with the income and score histories.
        return new ViewHolder(getInflater().inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespConsumeHistory.CostListBean data = getItem(position);
        // Mirrors the income history's kinds: "1" an order, "2" a red packet or gift, else other.
        if ("1".equals(data.type)) {
            holder.mTvType.setText("订单");
        } else if ("2".equals(data.type)) {
            holder.mTvType.setText("红包");
        } else {
            holder.mTvType.setText("其他消费");
        }
        // The pattern has no year, so records from different years with the same day and time look
        // the same.
        holder.mTvTime.setText(DateUtils.formatTime(data.insdt, "MM-dd HH:mm"));
        // Spending is always shown with a leading "-".
        if (type == 1) {
            // For example, a cost of 30 reads -30钻石; the count is shown without any scaling.
            holder.mTvMoney.setText("-" + data.cost + "钻石");
        } else {
            // cost is widened to double and passed to CommonUtils.formatMoney, which does all the
            // formatting of the fen amount.
            holder.mTvMoney.setText("-" + CommonUtils.formatMoney((double) data.cost));
        }
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvType;
        TextView mTvTime;
        TextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvMoney = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
