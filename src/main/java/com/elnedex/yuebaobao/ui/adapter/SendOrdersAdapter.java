/*
 * Lists orders in a RecyclerView through BaseLoadMoreAdapter. Each row shows the order number, a
 * state label derived from orderState, and two action buttons. The buttons are visible only while
 * orderState equals "18", and their clicks pass the bound position and entity to the
 * OnOrderActionListener. The adapter never changes orderState itself, so after an action the
 * entity has to be updated and the row rebound before the label and buttons change.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;

import java.util.List;

/**
 * Orders sent from my chat room. An order still waiting ("18") offers two actions: the primary
 * one marks it done ("3"), the secondary one marks it failed ("2"); the screen sends the state
 * and the row is redrawn with the answer.
 */
public class SendOrdersAdapter extends BaseLoadMoreAdapter<RespSendOrdersList.ChatRoomOrderListEntity> {

    private OnOrderActionListener orderActionListener;

    public SendOrdersAdapter(Activity activity, List<RespSendOrdersList.ChatRoomOrderListEntity> list) {
        super(activity, list);
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.orderActionListener = listener;
    }

    @Override
    protected int getItemType(int position) {
        // All rows share one item type and one layout.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_send_orders, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The entity is final so that both click listeners below capture this bind's item; a
        // recycled holder gets new listeners on its next bind.
        final RespSendOrdersList.ChatRoomOrderListEntity entity = getItem(position);
        holder.mTvOrderId.setText("订单号：" + entity.orderId);
        // "3" shows the success label and "2" the failure label; any other value, including null
        // and "18", shows the pending label, because TextUtils.equals handles null.
        if (TextUtils.equals(entity.orderState, "3")) {
            holder.mTvOrderState.setText("派单成功");
        } else if (TextUtils.equals(entity.orderState, "2")) {
            holder.mTvOrderState.setText("派单失败");
        } else {
            holder.mTvOrderState.setText("待处理");
        }
        // Button visibility uses its own check, so a state other than "2", "3" or "18" shows the
        // pending label with no buttons.
        boolean waiting = TextUtils.equals(entity.orderState, "18");
        holder.mTvPrimary.setVisibility(waiting ? View.VISIBLE : View.GONE);
        holder.mTvSecondary.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // position is the list index, which the screen uses to find the row again.
        holder.mTvPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a tap before any listener is set is
                // dropped.
                if (orderActionListener != null) {
                    orderActionListener.onPrimaryAction(position, entity);
                }
            }
        });
        holder.mTvSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onSecondaryAction(position, entity);
                }
            }
        });
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderId;
        TextView mTvOrderState;
        TextView mTvPrimary;
        TextView mTvSecondary;

        ViewHolder(View view) {
            super(view);
            mTvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvPrimary = (TextView) view.findViewById(R.id.tv_primary);
            mTvSecondary = (TextView) view.findViewById(R.id.tv_secondary);
        }
    }

    /**
     * The index is the position captured at bind time; it becomes stale if rows before it are
     * inserted or removed without a rebind.
     */
    public interface OnOrderActionListener {
        void onPrimaryAction(int index, RespSendOrdersList.ChatRoomOrderListEntity entity);

        void onSecondaryAction(int index, RespSendOrdersList.ChatRoomOrderListEntity entity);
    }
}
