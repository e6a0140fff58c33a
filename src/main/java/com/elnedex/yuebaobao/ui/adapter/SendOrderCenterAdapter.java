/*
 * Shows chat-room orders in a RecyclerView through BaseLoadMoreAdapter, which asks this class for
 * item types, item holders and full-span types. Every row uses one type and one layout, showing
 * the room id. A tap on the whole row and a tap on the take button share one click object, which
 * forwards the bound order to the OnOrderClickListener set by the screen.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomOrderList;

import java.util.List;

/**
 * Chat rooms with orders waiting to be taken. A tap on the row or its take button reports the
 * order to the click listener, which enters that room.
 */
public class SendOrderCenterAdapter extends BaseLoadMoreAdapter<RespChatRoomOrderList.ChatRoomOrderListBean> {

    private OnOrderClickListener orderClickListener;

    public SendOrderCenterAdapter(Activity activity, List<RespChatRoomOrderList.ChatRoomOrderListBean> list) {
        super(activity, list);
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    @Override
    protected int getItemType(int position) {
        // There is a single item type, so every row goes through the same holder and layout.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_send_order_center, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final RespChatRoomOrderList.ChatRoomOrderListBean order = getItem(position);
        holder.mTvRoomId.setText("房间ID：" + order.roomId);
        // A new click object is made on each bind and captures this bind's order, so a recycled
        // holder reports the order now bound to it, not the one it showed before.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with none set, a tap does nothing.
                if (orderClickListener != null) {
                    orderClickListener.onOrderClick(order);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.mTvTakeOrder.setOnClickListener(click);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // The array is empty, so no item type is marked to span the full width.
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvRoomId;
        TextView mTvTakeOrder;

        ViewHolder(View view) {
            super(view);
            mTvRoomId = (TextView) view.findViewById(R.id.tv_room_id);
            mTvTakeOrder = (TextView) view.findViewById(R.id.tv_take_order);
        }
    }

    public interface OnOrderClickListener {
        void onOrderClick(RespChatRoomOrderList.ChatRoomOrderListBean order);
    }
}
