/*
 * Fills a load-more RecyclerView with one row per short-chat order, and every state uses the same
 * row layout. `getItemType` turns the server's `orderState` string into a small view type.
 * `bindItemViewHolder` then sends the row to one binder per type. Each binder writes the label,
 * colour, location, skill name, time and avatar onto the shared `ViewHolder` and decides which of
 * the price, reason and action views its state shows. Several binders show the same price,
 * computed as `orderPrice` times `orderNum` minus `cost`. A caller can register a listener with
 * `setAppraiseClickListener`; only in-progress rows wire it to their action view.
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

public class AllShortChatOrderListAdapter extends BaseLoadMoreAdapter<RespOtoSendOrders.OrderListEntity> {

    /**
     * Can be null. It is read at click time rather than at bind time, so a listener set after rows
     * are bound still receives their clicks.
     */
    private OnAppraiseClickListener appraiseClickListener;

    public AllShortChatOrderListAdapter(Context context, List<RespOtoSendOrders.OrderListEntity> lists) {
        super(context, lists);
    }

    /**
     * Groups state codes into view types: "1"/"2" give 1, "3"/"4"/"17" give 2, "10" to "13" give
     * 3, "5" gives 4, "6" gives 5, "18" gives 6 and "9" gives 7. "0" and any unlisted code keep
     * type 0. A null `orderState` makes the string switch throw `NullPointerException`.
     */
    @Override
    protected int getItemType(int position) {
        RespOtoSendOrders.OrderListEntity item = getItem(position);
        int type = 0;
        switch (item.orderState) {
            case "0":
                break;
            case "3":
            case "4":
            case "17":
                type = 2;
                break;
            case "1":
            case "2":
                type = 1;
                break;
            case "5":
                type = 4;
                break;
            case "6":
                type = 5;
                break;
            case "9":
                type = 7;
                break;
            case "10":
            case "11":
            case "12":
            case "13":
                type = 3;
                break;
            case "18":
                type = 6;
                break;
        }
        return type;
    }

    /**
     * Type 0 and any other unmatched type fall through to `bindInProgress`. For example, an order
     * in state "0" reaches that binder's default branch and shows the "进行中" label with the
     * in-service colour.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int type) {
        ViewHolder vh = (ViewHolder) viewHolder;
        final RespOtoSendOrders.OrderListEntity entity = getItem(position);
        switch (type) {
            case 1:
                bindWaitingState(vh, entity);
                break;
            case 4:
                bindPendingAppraisal(vh, entity);
                break;
            case 3:
                bindCancelled(vh, entity);
                break;
            case 2:
                bindInProgress(vh, entity);
                break;
            case 6:
                bindPendingSelection(vh, entity);
                break;
            case 5:
                bindCompleted(vh, entity);
                break;
            case 7:
                bindTimeout(vh, entity);
                break;

            default:
                bindInProgress(vh, entity);
                break;
        }
    }

    /**
     * 绑定超时数据
     */
    private void bindTimeout(ViewHolder vh, RespOtoSendOrders.OrderListEntity entity) {
        // 支付超时
        vh.mTvOrderState.setText("支付超时");
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            // Empty or null `position` hides the location row. Every binder repeats this check and
            // sets the visibility both ways, because a recycled holder may still carry the
            // previous row's visibility.
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // 隐藏其他技能评价
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        // 隐藏取消原因
        vh.mTvReason.setVisibility(View.GONE);
        // 显示价格
        vh.mTvSkillPrice.setVisibility(View.VISIBLE);
        // 绑定价格
        int realExpense = 0;
        // `cost` is parsed as a whole-number amount to subtract. A null or non-integer string
        // throws `NumberFormatException`, which is only logged, so 0 is subtracted. Example:
        // `orderPrice` 50, `orderNum` 2 and `cost` "20" give 50*2-20 = 80, which goes to
        // `formatMoney`.
        try {
            realExpense = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String price = "付款金额：¥"
                + CommonUtils.formatMoney(entity.orderPrice * entity.orderNum
                - realExpense);
        vh.mTvSkillPrice.setText(price);
        // The prefix "付款金额：¥" is six characters long. The range from 6 to `price.length()`
        // therefore covers only the formatted amount, which is the part given size 15.
        vh.mTvSkillPrice.setSpanTextSize(6, price.length(),
                15);
        vh.mTvOrderState.setTextColor(context.getResources().getColor(
                R.color.item_title_text_color));
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        // Produces the formatted start time, a space, then the count and unit joined with no space
        // between them. With `orderNum` 2 and `serviceUnit` "小时" the tail reads "2小时".
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // 头像
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                vh.mIvHeadView, ImageOptions.getAvatarOptions());
    }

    /**
     * 绑定待选择数据
     */
    private void bindPendingSelection(ViewHolder vh, RespOtoSendOrders.OrderListEntity entity) {
        // 隐藏其他技能评价
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // 隐藏取消原因
        vh.mTvReason.setVisibility(View.GONE);
        // 隐藏价格
        vh.mTvSkillPrice.setVisibility(View.GONE);
        // Rows waiting for a selection show no price. They also use a fixed drawable in place of
        // the order's avatar, and no avatar display options are passed.
        vh.mTvOrderState.setText("待选择");
        vh.mTvOrderState.setTextColor(context.getResources().getColor(
                R.color.app_theme_color));
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // 头像
        imageLoader.displayImage("drawable://2130903236", vh.mIvHeadView);
    }

    /**
     * 绑定已完成数据
     */
    private void bindCompleted(ViewHolder vh, RespOtoSendOrders.OrderListEntity entity) {
        // Matches the timeout row field for field, including the title colour, and differs only in
        // the label.
        vh.mTvOrderState.setText("完成");
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // 隐藏其他技能评价
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        // 隐藏取消原因
        vh.mTvReason.setVisibility(View.GONE);
        // 显示价格
        vh.mTvSkillPrice.setVisibility(View.VISIBLE);
        // 绑定价格
        int realExpense = 0;
        try {
            realExpense = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String price = "付款金额：¥"
                + CommonUtils.formatMoney(entity.orderPrice * entity.orderNum
                - realExpense);
        vh.mTvSkillPrice.setText(price);
        vh.mTvSkillPrice.setSpanTextSize(6, price.length(),
                15);
        vh.mTvOrderState.setTextColor(context.getResources().getColor(
                R.color.item_title_text_color));
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // 头像
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                vh.mIvHeadView, ImageOptions.getAvatarOptions());
    }

    /**
     * 绑定待评价数据
     */
    private void bindPendingAppraisal(ViewHolder vh,
                                      RespOtoSendOrders.OrderListEntity entity) {
        // Differs from the completed row in three ways: the action view is shown, the arrow is
        // hidden, and the label uses the theme colour.
        vh.mTvOrderState.setText("待评价");
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // This binder and `bindInProgress` for state "3" are the only places that make the action
        // view visible. This binder sets neither its text nor its click listener.
        vh.mTvSkillAppraise.setVisibility(View.VISIBLE);
        vh.mIvArrow.setVisibility(View.GONE);
        // 隐藏取消原因
        vh.mTvReason.setVisibility(View.GONE);
        // 显示价格
        vh.mTvSkillPrice.setVisibility(View.VISIBLE);
        // 绑定价格
        int realExpense = 0;
        try {
            realExpense = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String price = "付款金额：¥"
                + CommonUtils.formatMoney(entity.orderPrice * entity.orderNum
                - realExpense);
        vh.mTvSkillPrice.setText(price);
        vh.mTvSkillPrice.setSpanTextSize(6, price.length(),
                15);
        vh.mTvOrderState.setTextColor(context.getResources().getColor(
                R.color.app_theme_color));
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // 头像
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                vh.mIvHeadView, ImageOptions.getAvatarOptions());
    }

    /**
     * 绑定已取消数据
     */
    private void bindCancelled(ViewHolder vh, RespOtoSendOrders.OrderListEntity entity) {
        // 订单取消
        String orderState = "已取消";
        // 判断是否是过期的
        if (TextUtils.equals(entity.orderState, "11")) {
            // Within type 3 only "11" reads as expired; "10", "12" and "13" all keep the cancelled
            // label.
            orderState = "已过期";
        }
        // 隐藏其他技能评价
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // 取消原因
        vh.mTvReason.setText(entity.cancelReason);
        // 隐藏价格
        vh.mTvSkillPrice.setVisibility(View.GONE);

        // Cancelled rows use the content text colour. Their price is hidden, and the cancel reason
        // text is written from `cancelReason`.
        vh.mTvOrderState.setText(orderState);
        vh.mTvOrderState.setTextColor(context.getResources().getColor(
                R.color.item_content_text_color));
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // Unlike the other binders, this one checks `headImg` and uses a fixed drawable when it is
        // empty, rather than always building a URL from it.
        if (!TextUtils.isEmpty(entity.headImg)) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                    vh.mIvHeadView, ImageOptions.getAvatarOptions());
        } else {
            imageLoader.displayImage("drawable://2130903236",
                    vh.mIvHeadView, ImageOptions.getAvatarOptions());
        }
    }

    /**
     * 绑定进行中数据
     */
    private void bindInProgress(ViewHolder vh, final RespOtoSendOrders.OrderListEntity entity) {
        // Starts from the in-progress label and colour, which states "4" and unmapped types keep.
        // "17" switches to the refund-review label in theme colour. "3" switches to the
        // pending-service label in theme colour and shows the action view.
        String orderState = "进行中";
        vh.mTvOrderState.setTextColor(context.getResources().getColor(R.color.record_service_ing_text_color));
        // The text "完成" is set on every bind, so the action view carries it whenever state "3"
        // makes it visible.
        vh.mTvSkillAppraise.setText("完成");
        // Only "3" shows the finish button.
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        switch (entity.orderState) {
            case "17":
                orderState = "退款审核中";
                vh.mTvSkillAppraise.setVisibility(View.GONE);
                vh.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                break;
            case "3":
                orderState = "待服务";
                vh.mTvOrderState.setTextColor(context.getResources().getColor(R.color.app_theme_color));
                vh.mTvSkillAppraise.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        vh.mTvOrderState.setText(orderState);
        // 隐藏取消原因
        vh.mTvReason.setVisibility(View.GONE);
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // 隐藏箭头
        vh.mIvArrow.setVisibility(View.GONE);
        // A new listener is attached on every bind and captures this row's `entity`. A recycled
        // holder therefore reports the order it currently shows. The listener is attached even
        // when the view is hidden.
        vh.mTvSkillAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been registered through
                // `setAppraiseClickListener`.
                if (appraiseClickListener != null) {
                    appraiseClickListener.onAppraiseClick(entity);
                }
            }
        });
        // 绑定价格
        int realExpense = 0;
        try {
            realExpense = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String price = "付款金额：¥"
                + CommonUtils.formatMoney(entity.orderPrice * entity.orderNum
                - realExpense);
        vh.mTvSkillPrice.setText(price);
        vh.mTvSkillPrice.setSpanTextSize(6, price.length(),
                15);
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // 头像
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                vh.mIvHeadView, ImageOptions.getAvatarOptions());
    }

    /**
     * 绑定待支付、待确认数据
     */
    private void bindWaitingState(ViewHolder vh,
                                  RespOtoSendOrders.OrderListEntity entity) {
        // The label is chosen from `orderState`. A code not listed here leaves it as an empty
        // string.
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
            default:
                break;
        }
        // 隐藏取消原因
        vh.mTvReason.setVisibility(View.GONE);
        // 隐藏其他技能评价
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        //订单地址
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        // Waiting rows always use the theme colour, whichever label was chosen above.
        vh.mTvOrderState.setText(orderState);
        vh.mTvOrderState.setTextColor(context.getResources().getColor(
                R.color.app_theme_color));

        // 付款金额
        int realExpense = 0;
        try {
            realExpense = Integer.valueOf(entity.cost);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String price = "付款金额：¥"
                + CommonUtils.formatMoney(
                entity.orderPrice * entity.orderNum - realExpense);
        vh.mTvSkillPrice.setText(price);
        vh.mTvSkillPrice.setSpanTextSize(6, price.length(),
                15);
        // 绑定技能名称
        vh.mTvSkillName.setText(entity.serviceName);
        // 绑定时间
        String date = DateUtils.formatTime(entity.startTime, "MM-dd HH:mm");
        vh.mTvTime.setText(date + " " + entity.orderNum + entity.serviceUnit);
        // 头像
        imageLoader
                .displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                        vh.mIvHeadView, ImageOptions.getAvatarOptions());
    }

    /**
     * Every item type inflates the same row layout; the type only changes how the binders fill it.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int itemType) {
        View view = getInflater().inflate(R.layout.item_make_order_record,
                null);
        return new ViewHolder(view);
    }

    /**
     * Returns an empty array, so none of this adapter's item types is listed as full-span.
     */
    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    /**
     * Fields are assigned by `ButterKnife.bind` in the constructor, so they are set once the
     * holder exists. The binders read these fields and never look views up themselves.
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
        @Bind(R.id.tv_skill_appraise)
        TextView mTvSkillAppraise;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;

        ViewHolder(View view) {
            super(view);
            // Binding happens once per inflated row. Recycled holders keep these references and
            // are only re-filled by the binders.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap delivery.
     */
    public void setAppraiseClickListener(OnAppraiseClickListener appraiseClickListener) {
        this.appraiseClickListener = appraiseClickListener;
    }

    /**
     * Receives the order of the row whose action view was tapped. This adapter calls it only from
     * rows bound by `bindInProgress`.
     */
    public interface OnAppraiseClickListener {
        void onAppraiseClick(RespOtoSendOrders.OrderListEntity entity);
    }
}
