/*
 * Shows order records as rows of a load-more RecyclerView list. getItemType groups each order's
 * string orderState code into item types 0 to 6. bindItemViewHolder hands each type to a bind
 * method that sets the status text and color, toggles the reason, price, location and action
 * views, and fills in price, time and head image. All types share one layout and ViewHolder, and
 * rows are recycled across types, so a view one bind method hides stays hidden until another sets
 * it visible. Only the in-progress bind connects the action view to the listener set through
 * setOnOrderClickListener.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class WriteQChatOrderListAdapter extends BaseLoadMoreAdapter<RespOtoSendOrders.OrderListEntity> {

    /**
     * Receives the order whose action view was clicked on an in-progress row; while it is null,
     * clicks do nothing.
     */
    private OnOrderClickListener clickListener;

    public WriteQChatOrderListAdapter(Context context, List<RespOtoSendOrders.OrderListEntity> list) {
        super(context, list);
    }

    //订单状态  1-待支付 2-待确认 3-待服务 5-待评价 11-已过期 17-退款审核中 18-待选择
    @Override
    protected int getItemType(int position) {
        int order;
        RespOtoSendOrders.OrderListEntity item = getItem(position);
        // Codes 1 and 2 map to type 1, codes 3, 4 and 17 to type 2, codes 9 to 13 to type 3, 5 to
        // type 4, 6 to type 5 and 18 to type 6; anything else maps to 0. orderState must be
        // non-null, because a switch on a null String throws NullPointerException.
        switch (item.orderState) {
            case "1":
            case "2":
                order = 1;
                break;
            case "3":
            case "4":
            case "17":
                order = 2;
                break;
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
                order = 3;
                break;
            case "5":
                order = 4;
                break;
            case "6":
                order = 5;
                break;
            case "18":
                order = 6;
                break;
            default:
                order = 0;
                break;
        }
        return order;
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        // Returns an empty array, so no item type is listed as full-span.
        return new int[0];
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        final RespOtoSendOrders.OrderListEntity entity = getItem(position);
        switch (itemType) {
            // Because default shares the branch with case 2, type 0 rows (unknown codes) are bound
            // as in-progress orders.
            default:
            case 2:
                // Every type is created by createItemViewHolder as the same ViewHolder class,
                // which is why these casts hold.
                bindInProgressOrder((ViewHolder) holder, entity);
                break;
            case 1:
                bindPendingOrder((ViewHolder) holder, entity);
                break;
            case 3:
                bindCancelledOrder((ViewHolder) holder, entity);
                break;
            case 4:
                bindPendingAppraiseOrder((ViewHolder) holder, entity);
                break;
            case 5:
                bindCompletedOrder((ViewHolder) holder, entity);
                break;
            case 6:
                bindWaitingSelectOrder((ViewHolder) holder, entity);
                break;
        }
    }

    /**
     * 绑定待选择订单
     */
    private void bindWaitingSelectOrder(ViewHolder holder, RespOtoSendOrders.OrderListEntity entity) {
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillPrice.setVisibility(View.GONE);
        // The status text for type 6 is fixed, because only code 18 reaches this method.
        holder.mTvOrderState.setText("待选择");
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        holder.mTvSkillName.setText(entity.serviceName);
        //时间
        String formatDate = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        // The time line joins the formatted start time, a space, the quantity and the unit. For
        // example, "03-05 14:30", 2 and "小时" give "03-05 14:30 2小时".
        holder.mTvTime.setText(formatDate + " " + entity.orderNum + entity.serviceUnit);
        // This state shows a fixed drawable URI in place of the order's headImg.
        imageLoader.displayImage("drawable://2130903236", holder.mIvHeadView);
    }

    /**
     * 绑定待支付或待确认订单
     */
    private void bindPendingOrder(ViewHolder holder, RespOtoSendOrders.OrderListEntity entity) {
        //状态
        String orderState = "";
        switch (entity.orderState) {
            case "1":
                orderState = "待支付";
                break;
            case "2":
                orderState = "待确认";
                break;
            case "3":
                orderState = "待服务";
                break;
        }
        holder.mTvReason.setVisibility(View.GONE);
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        holder.mTvOrderState.setText(orderState);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        //价格
        int promotion = 0;
        try {
            // cost is parsed as an integer amount to subtract from the total. A non-numeric value
            // leaves it at 0 after the stack trace is printed, and so does a null cost, because
            // Integer.valueOf(null) also throws NumberFormatException.
            promotion = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Amount paid is orderPrice × orderNum − cost. For example, price 50, quantity 2 and cost
        // "10" pass 90 to formatMoney.
        String formatMoney = CommonUtils.formatMoney(entity.orderPrice * entity.orderNum - promotion);
        formatMoney = "付款金额：" + "¥" + formatMoney;
        holder.mTvSkillPrice.setText(formatMoney);
        // The prefix "付款金额：¥" is exactly 6 characters, so the span from index 6 to the end covers
        // only the amount. Editing the prefix requires changing this 6 to match.
        holder.mTvSkillPrice.setSpanSize(6, formatMoney.length(), 15);
        holder.mTvSkillName.setText(entity.serviceName);
        //时间
        String formatDate = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(formatDate + " " + entity.orderNum + entity.serviceUnit);
        // The head image is requested as a thumbnail at ImageSize.SIZE_200 rather than at full
        // size.
        imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDisplayOptions());
    }

    /**
     * 绑定进行中订单
     */
    private void bindInProgressOrder(ViewHolder holder, final RespOtoSendOrders.OrderListEntity entity) {
        // This text stays for code 4 and for type 0 rows, while codes 3 and 17 replace both the
        // text and the color below.
        String orderState = "进行中";
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.record_service_ing_text_color));
        holder.mTvSkillAppraise.setText("完成");
        // The action view is hidden by default and made visible only for code 3, where it serves
        // as the completion button.
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        switch (entity.orderState) {
            case "3":
                orderState = "待服务";
                // 待服务添加完成按钮
                holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
                break;
            case "17":
                orderState = "退款审核中";
                holder.mTvSkillAppraise.setVisibility(View.GONE);
                holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                break;
        }
        holder.mTvOrderState.setText(orderState);
        holder.mTvReason.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        //价格
        int promotion = 0;
        try {
            promotion = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The arrow is hidden for every row bound here.
        holder.mIvArrow.setVisibility(View.GONE);
        // Each bind replaces the listener, so a click always reports the entity currently bound to
        // this row, not one from an earlier use of the recycled holder.
        holder.mTvSkillAppraise.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onOrderClick(entity);
            }
        });
        String formatMoney = CommonUtils.formatMoney(entity.orderPrice * entity.orderNum - promotion);
        formatMoney = "付款金额：" + "¥" + formatMoney;
        holder.mTvSkillPrice.setText(formatMoney);
        holder.mTvSkillPrice.setSpanSize(6, formatMoney.length(), 15);
        holder.mTvSkillName.setText(entity.serviceName);
        //时间
        String formatDate = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(formatDate + " " + entity.orderNum
                + entity.serviceUnit);
        imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDisplayOptions());

    }

    /**
     * 绑定已取消订单
     */
    private void bindCancelledOrder(ViewHolder holder, RespOtoSendOrders.OrderListEntity entity) {
        String orderState = "已取消";
        // Only code 11 reads as expired; codes 9, 10, 12 and 13 read as cancelled.
        if (TextUtils.equals(entity.orderState, "11")) {
            orderState = "已过期";
        }
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        // The cancellation reason text comes straight from the entity.
        holder.mTvReason.setText(entity.cancelReason);
        holder.mTvSkillPrice.setVisibility(View.GONE);
        holder.mTvOrderState.setText(orderState);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.item_content_text_color));
        holder.mTvSkillName.setText(entity.serviceName);
        //时间
        String formatDate = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(formatDate + " " + entity.orderNum
                + entity.serviceUnit);
        // When headImg is empty, the same fixed drawable URI used for waiting-for-selection rows
        // is shown instead of a thumbnail.
        if (!TextUtils.isEmpty(entity.headImg)) {
            imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDisplayOptions());
        } else {
            imageLoader.displayImage("drawable://2130903236", holder.mIvHeadView, ImageOptions.getDisplayOptions());
        }
    }

    /**
     * 绑定待评价订单
     */
    private void bindPendingAppraiseOrder(ViewHolder holder, RespOtoSendOrders.OrderListEntity entity) {
        holder.mTvOrderState.setText("待评价");
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        holder.mTvSkillAppraise.setVisibility(View.VISIBLE);
        holder.mIvArrow.setVisibility(View.GONE);
        holder.mTvReason.setVisibility(View.GONE);
        // The price view is set visible again because types 3 and 6 hide it, and this row may be a
        // recycled one of those.
        holder.mTvSkillPrice.setVisibility(View.VISIBLE);
        //价格
        int promotion = 0;
        try {
            promotion = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String formatMoney = CommonUtils.formatMoney(entity.orderPrice * entity.orderNum - promotion);
        formatMoney = "付款金额：" + "¥" + formatMoney;
        holder.mTvSkillPrice.setText(formatMoney);
        holder.mTvSkillPrice.setSpanSize(6, formatMoney.length(), 15);
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
        holder.mTvSkillName.setText(entity.serviceName);
        //时间
        String formatDate = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(formatDate + " " + entity.orderNum + entity.serviceUnit);
        imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDisplayOptions());
    }

    /**
     * 绑定已完成订单
     */
    private void bindCompletedOrder(ViewHolder holder, final RespOtoSendOrders.OrderListEntity entity) {
        holder.mTvOrderState.setText("完成");
        if (TextUtils.isEmpty(entity.position)) {
            holder.mTvLocation.setVisibility(View.GONE);
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.position);
        }
        holder.mTvSkillAppraise.setVisibility(View.GONE);
        holder.mTvReason.setVisibility(View.GONE);
        // The price view is made visible again here for the same recycling reason.
        holder.mTvSkillPrice.setVisibility(View.VISIBLE);
        //价格
        int promotion = 0;
        try {
            promotion = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String formatMoney = CommonUtils.formatMoney(entity.orderPrice * entity.orderNum - promotion);
        formatMoney = "付款金额：" + "¥" + formatMoney;
        holder.mTvSkillPrice.setText(formatMoney);
        holder.mTvSkillPrice.setSpanSize(6, formatMoney.length(), 15);
        // Completed rows use the title text color instead of the theme color used by the active
        // states.
        holder.mTvOrderState.setTextColor(context.getResources().getColor(R.color.item_title_text_color));
        holder.mTvSkillName.setText(entity.serviceName);
        //时间
        String formatDate = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        holder.mTvTime.setText(formatDate + " " + entity.orderNum + entity.serviceUnit);
        imageLoader.displayImage(ImageUrlUtils.getThumbnailUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDisplayOptions());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // One layout serves all item types, which keeps every holder castable to ViewHolder in
        // bindItemViewHolder.
        View itemView = getInflater().inflate(R.layout.item_make_order_record, null);
        return new ViewHolder(itemView);
    }

    /**
     * Only in-progress rows call this listener, and it may be replaced or cleared with null at any
     * time.
     */
    public void setOnOrderClickListener(OnOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Its fields are assigned directly by the generated binder when ButterKnife.bind runs in the
     * constructor, so they must stay non-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_reason)
        TextView mTvReason;
        @Bind(R.id.tv_skill_price)
        RichTextView mTvSkillPrice;
        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_location)
        ImageTextView mTvLocation;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.tv_skill_appraise)
        TextView mTvSkillAppraise;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the action view on in-progress rows; it receives the order bound to the clicked
     * row.
     */
    public interface OnOrderClickListener {
        void onOrderClick(RespOtoSendOrders.OrderListEntity entity);
    }
}
