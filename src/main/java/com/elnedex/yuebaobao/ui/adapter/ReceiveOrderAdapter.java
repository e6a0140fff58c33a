package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;

import java.util.List;

/**
 * Orders I took: order number, state and, once given, the appraisal with its score. Taps are
 * reported through the base item click listener.
 */
public class ReceiveOrderAdapter extends BaseLoadMoreAdapter<RespMakeOrderRecordList.OrderListEntity> {

    public ReceiveOrderAdapter(Activity activity, List<RespMakeOrderRecordList.OrderListEntity> list) {
        super(activity, list);
    }

    /**
     * Ends a finished page load: the next load may start and the footer is hidden.
     */
    public void hideLoadMoreView() {
        resetLoadMoreState();
    }

    @Override
    protected int getItemType(int position) {
        // Every row is type 0.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_receive_order, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RespMakeOrderRecordList.OrderListEntity order = getItem(position);
        // An orderId of 88 shows 订单号：88.
        holder.mTvOrderId.setText("订单号：" + order.orderId);
        holder.mTvOrderState.setText(OrderMsgCenterAdapter.orderStateText(order.orderState));
        // Both branches set visibility, since a holder reused from an appraised order would
        // otherwise keep its text.
        if (TextUtils.isEmpty(order.serviceAppraise)) {
            holder.mTvAppraise.setVisibility(View.GONE);
        } else {
            holder.mTvAppraise.setVisibility(View.VISIBLE);
            // Score and appraisal are joined with two spaces: score 5 with 很好 shows 5分  很好.
            holder.mTvAppraise.setText(order.orderScore + "分  " + order.serviceAppraise);
        }
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // No row type spans the full width.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderId;
        TextView mTvOrderState;
        TextView mTvAppraise;

        ViewHolder(View view) {
            super(view);
            mTvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvAppraise = (TextView) view.findViewById(R.id.tv_appraise);
        }
    }
}
