/*
 * Binds order notices from OrderMsgEntity rows into a four-text row: the side of the order, a
 * state label, a content block and a time. The state label comes from the static orderStateText,
 * which the taken-order and short-chat order adapters also call, so changing its mapping changes
 * all three lists. BaseRecyclerAdapter supplies the data list and inflater; this class only
 * creates and fills holders.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

/**
 * Order notices, newest first as the screen orders them: which side of the order I am on, the
 * order's current state, its number, the appraisal once there is one, and the notice time.
 */
public class OrderMsgCenterAdapter extends BaseRecyclerAdapter<OrderMsgEntity, OrderMsgCenterAdapter.ViewHolder> {

    public OrderMsgCenterAdapter(Activity activity, List<OrderMsgEntity> list) {
        super(activity, list);
    }

    /**
     * Label of a server order state, as the order lists show it. For example "5" gives 待评价; a
     * state not listed gives 进行中.
     */
    static String orderStateText(String orderState) {
        // A null state gives an empty label rather than the fallback, so a notice with no state
        // shows a blank state text.
        if (orderState == null) {
            return "";
        }
        // Strings are matched exactly by equals, so "05" or " 5" fall to the default 进行中, as do
        // unlisted states such as "4", "7" or "8".
        switch (orderState) {
            case "1":
                return "待支付";
            case "2":
                return "待确认";
            case "3":
                return "待服务";
            case "5":
                return "待评价";
            case "6":
                return "完成";
            case "9":
                return "支付超时";
            case "10":
            case "12":
            case "13":
                return "已取消";
            case "11":
                return "已过期";
            case "17":
                return "退款审核中";
            case "18":
                return "待选择";
            default:
                return "进行中";
        }
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderMsgEntity item = getItem(position);
        // isSender "1" is an order I placed; anything else one I received.
        holder.mTvTitle.setText(TextUtils.equals(item.getIsSender(), "1") ? "我的下单" : "我的接单");
        holder.mTvOrderState.setText(orderStateText(item.getOrderState()));
        // The content always starts with the order number: orderId 123 with appraisal 好 reads
        // 订单号：123, then 评价：好 on a second line.
        StringBuilder content = new StringBuilder("订单号：").append(item.getOrderId());
        // The builder is rebuilt on every bind, so a reused holder never keeps an earlier row's
        // appraisal line when this one has none.
        if (!TextUtils.isEmpty(item.getAppraise())) {
            content.append("\n评价：").append(item.getAppraise());
        }
        holder.mTvContent.setText(content);
        holder.mTvTime.setText(DateUtils.formatTime(item.getMsgTime(), "MM-dd HH:mm"));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvOrderState;
        TextView mTvContent;
        TextView mTvTime;

        ViewHolder(View view) {
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
