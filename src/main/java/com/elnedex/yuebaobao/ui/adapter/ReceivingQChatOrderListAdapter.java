package com.elnedex.yuebaobao.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoReceiveOrders;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * Short-chat orders I received, in the row layout of the sent-order lists: the customer, the
 * skill, time and count, place, state, and my income or the cancel reason. Every bind sets every
 * view, since holders are reused across states.
 */
public class ReceivingQChatOrderListAdapter extends BaseLoadMoreAdapter<RespOtoReceiveOrders.OrderListEntity> {

    public ReceivingQChatOrderListAdapter(Activity activity, List<RespOtoReceiveOrders.OrderListEntity> list) {
        super(activity, list);
    }

    /**
     * Ends a finished page load: the next load may start and the footer is hidden.
     */
    public void loadMoreComplete() {
        resetLoadMoreState();
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_make_order_record, parent, false));
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        ViewHolder vh = (ViewHolder) viewHolder;
        RespOtoReceiveOrders.OrderListEntity entity = getItem(position);
        // A null state becomes "", which orderStateText maps to the default 进行中 rather than the
        // blank it gives for null. Such an order counts as neither cancelled nor ended.
        String state = entity.orderState == null ? "" : entity.orderState;
        // State 11 counts as cancelled here although its label reads 已过期, so an expired order
        // shows its cancel reason and no income.
        boolean cancelled = state.equals("10") || state.equals("11") || state.equals("12") || state.equals("13");
        // For example "6" is ended but not cancelled, so it gets grey state text with the income
        // still shown.
        boolean ended = cancelled || state.equals("6") || state.equals("9");

        // Avatars here use getImageUrl and the avatar options, unlike the getSizedUrl and head
        // options of the other lists.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200), vh.mIvHeadView, ImageOptions.getAvatarOptions());
        vh.mTvSkillName.setText(entity.serviceName);
        // Start time comes first, then the count and unit run together: orderNum 2 with unit 小时
        // ends the line with 2小时.
        vh.mTvTime.setText(DateUtils.formatTime(entity.startTime, "MM-dd HH:mm") + " " + entity.orderNum + entity.serviceUnit);
        // The location row is hidden when position is empty and shown again for a reused holder
        // that had hidden it.
        if (TextUtils.isEmpty(entity.position)) {
            vh.mTvLocation.setVisibility(View.GONE);
        } else {
            vh.mTvLocation.setVisibility(View.VISIBLE);
            vh.mTvLocation.setText(entity.position);
        }
        vh.mTvOrderState.setText(OrderMsgCenterAdapter.orderStateText(state));
        // Finished and cancelled orders are greyed; open ones use the theme colour.
        vh.mTvOrderState.setTextColor(context.getResources().getColor(ended ? R.color.item_title_text_color : R.color.app_theme_color));
        // The reason and the income are never shown together; each branch sets both visibilities
        // so a reused holder switches correctly.
        if (cancelled) {
            vh.mTvReason.setVisibility(View.VISIBLE);
            vh.mTvReason.setText(entity.cancelReason);
            vh.mTvSkillPrice.setVisibility(View.GONE);
        } else {
            vh.mTvReason.setVisibility(View.GONE);
            vh.mTvSkillPrice.setVisibility(View.VISIBLE);
            // orderIncome is in fen: 4500 shows "收入：¥45".
            vh.mTvSkillPrice.setText("收入：¥" + CommonUtils.formatMoney(entity.orderIncome));
        }
        // Appraising and the detail arrow belong to the sender's list.
        vh.mTvSkillAppraise.setVisibility(View.GONE);
        vh.mIvArrow.setVisibility(View.GONE);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvOrderState;
        TextView mTvReason;
        RichTextView mTvSkillPrice;
        ImageView mIvHeadView;
        TextView mTvSkillName;
        ImageTextView mTvTime;
        ImageTextView mTvLocation;
        TextView mTvSkillAppraise;
        ImageView mIvArrow;

        ViewHolder(View view) {
            super(view);
            mTvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            mTvReason = (TextView) view.findViewById(R.id.tv_reason);
            mTvSkillPrice = (RichTextView) view.findViewById(R.id.tv_skill_price);
            mIvHeadView = (ImageView) view.findViewById(R.id.iv_head_view);
            mTvSkillName = (TextView) view.findViewById(R.id.tv_skill_name);
            mTvTime = (ImageTextView) view.findViewById(R.id.tv_time);
            mTvLocation = (ImageTextView) view.findViewById(R.id.tv_location);
            mTvSkillAppraise = (TextView) view.findViewById(R.id.tv_skill_appraise);
            mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }
}
