/*
 * Shows a list of order-appraisal comment beans in a RecyclerView through the paging base adapter,
 * one card per bean. Holders come from item_order_reply_comment. bindItemViewHolder fills each row
 * in one of two layouts chosen by the bean's isOrderFrom. Taps on the skill area, the comment area
 * and the reply text go to an OnReplyActionListener. An edit flag shows a per-row delete icon
 * whose state is kept on the bean itself.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.util.CommonUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageLoader;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

public class OrderReplyCommentAdapter extends
        BaseLoadMoreAdapter<RespOrderReply.OrderAppraiseCommentListBean> {

    /**
     * Receives all three row taps; the click handlers call it with no null check, so it has to be
     * set by the time a row is tapped.
     */
    private OnReplyActionListener replyListener;
    /**
     * Read only while binding; setEditMode just stores it, so rows already on screen change only
     * when they are bound again.
     */
    private boolean editMode = false;

    public OrderReplyCommentAdapter(Context context,
                                    List<RespOrderReply.OrderAppraiseCommentListBean> list) {
        super(context, list);
    }

    public void setReplyListener(OnReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setEditMode(boolean b) {
        editMode = b;
    }

    @Override
    protected int getItemType(int position) {
        // Every position reports type 0, so all rows share one holder layout and itemType in
        // bindItemViewHolder goes unused.
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        final RespOrderReply.OrderAppraiseCommentListBean bean = getItem(position);
        bindCommentItem((ViewHolder) holder, bean, position);
    }

    private void bindCommentItem(final ViewHolder holder,
                                 final RespOrderReply.OrderAppraiseCommentListBean bean, int position) {
        if (editMode) {
            holder.mCbCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCbCheckBox.setVisibility(View.GONE);
        }
        // The listener is set again on every bind because the holder is reused for other beans.
        // Each new closure captures the bean now shown, so a tap toggles that bean and not one
        // bound earlier.
        holder.mCbCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice lives in bean.isDelete rather than in the view, so it survives
                // scrolling and can be read from the list later. The icon is swapped at once to
                // match.
                bean.isDelete = !bean.isDelete;
                if (bean.isDelete) {
                    holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_del_focus);
                } else {
                    holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_delete_normal);
                }
            }
        });

        // Restores the icon from the bean on every bind; without this a recycled holder would keep
        // the icon of the row it showed before.
        if (bean.isDelete) {
            holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_del_focus);
        } else {
            holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_delete_normal);
        }
        // An isOrderFrom of 1 selects the order layout: a header with the amount paid, and the
        // service row with start time and quantity. Any other value selects the skill layout with
        // a level icon, discounted unit price, order count, score and tags.
        if (bean.isOrderFrom == 1) {
            holder.mRlHeader.setVisibility(View.VISIBLE);
            holder.mVLineHeader.setVisibility(View.VISIBLE);
            String price = "付款金额 ¥ " + CommonUtils.formatMoney((double) bean.curOrderActualCost);
            holder.mTvSkillPrices.setText(price);

            holder.mLlOrder.setVisibility(View.GONE);
            holder.mLlServer.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setVisibility(View.GONE);

            // The line reads the time, a space, then count and unit joined with no gap; a count of
            // 2 with unit h gives the time followed by " 2h".
            String date = DateUtils.formatTime(bean.curOrderStartTime, "MM-dd HH:mm");
            holder.mTvTime.setText(date + " " + bean.curOrderNum + bean.serviceUnit);
        } else {
            holder.mRlHeader.setVisibility(View.GONE);
            holder.mVLineHeader.setVisibility(View.GONE);
            holder.mLlOrder.setVisibility(View.VISIBLE);
            holder.mLlServer.setVisibility(View.GONE);
            holder.mIvSkillLevel.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(bean.serviceLevel));
            holder.mTvSkillPrice.setVisibility(View.VISIBLE);
            // The unit price is price times discount before formatting; 100 and 0.8 give 80 to
            // formatMoney, then "/" and the unit are appended.
            String price = "¥" + CommonUtils.formatMoney(bean.price * bean.discount)
                    + "/" + bean.serviceUnit;
            holder.mTvSkillPrice.setText(price);
            // The span starts after "¥" at index 1 and stops before "/unit". If formatMoney
            // returns "80.00" and the unit is "h", the text "¥80.00/h" has length 8. The unit
            // takes 1 + 1 = 2, so the span runs from 1 to 6 around "80.00" with size 20.
            holder.mTvSkillPrice.setTextSizeSpan(1, price.length() -
                    (bean.serviceUnit.length() + 1), 20);
            holder.mTvOrderTimes.setText("接单" + bean.orderNum + "次");
            holder.mTvSkillRate.setText("评分" + bean.averageScore);
            if (!TextUtils.isEmpty(bean.serviceTagName)) {
                // The comma-to-space result is written back into the bean, so later binds see the
                // converted text and running it again changes nothing.
                bean.serviceTagName = bean.serviceTagName.replaceAll(",", " ");
                holder.mTvSkillTag.setText(bean.serviceTagName);
                holder.mTvSkillTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSkillTag.setVisibility(View.GONE);
            }
        }

        holder.mTvSkillName.setText(bean.serviceName);
        ImageLoader.display(ImageUrlUtils.getThumbnailUrl(bean.serviceImg,
                ImageSize.SIZE_200), holder.mIvSkillImage, ImageOptions.getDefaultOptions());
        ImageLoader.display(ImageUrlUtils.getThumbnailUrl(bean.headImg,
                ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getDefaultOptions());
        holder.mTvNickName.setText(bean.nickName);
        holder.mTvCommentContent.setText(bean.appraiseCommentContent);

        // Like the delete icon, these three listeners are replaced on each bind, so the ids passed
        // out belong to the current bean.
        holder.mLlSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyListener.onSkillClick(bean.serviceId, bean.orderUserId,
                        bean.isOrderFrom, bean.orderId);
            }
        });

        holder.mLlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyListener.onCommentClick(bean.orderAppraiseId);
            }
        });

        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyListener.onReplyClick(bean.userId, bean.orderAppraiseId);
            }
        });

        String date = DateUtils.formatTime(bean.timestamp, "MM-dd HH:mm");
        holder.mTvOrderTime.setText(date);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, so the layout is not attached here; RecyclerView adds it
        // when it shows the holder.
        View view = getInflater().inflate(R.layout.item_order_reply_comment, null);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.iv_skill_image)
        RoundAngleImageView mIvSkillImage;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.iv_appraise_head)
        RoundAngleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @Bind(R.id.tv_reply)
        TextView mTvReply;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_skill_prices)
        TextView mTvSkillPrices;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_skill_price)
        RichTextView mTvSkillPrice;
        @Bind(R.id.tv_order_times)
        ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_skill_rate)
        ImageTextView mTvSkillRate;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.tv_duration)
        TextView mTvDuration;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;
        @Bind(R.id.ll_order)
        LinearLayout mLlOrder;
        @Bind(R.id.rl_header)
        RelativeLayout mRlHeader;
        @Bind(R.id.v_line_header)
        View mVLineHeader;
        @Bind(R.id.ll_skill)
        LinearLayout mLlSkill;
        @Bind(R.id.ll_service)
        LinearLayout mLlServer;
        @Bind(R.id.ll_comment)
        RelativeLayout mLlComment;
        @Bind(R.id.cb_checkbox)
        ImageView mCbCheckBox;
        @Bind(R.id.ll_item)
        CardView mLlItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three tappable areas of a row; each receives ids read from the tapped
     * bean.
     */
    public interface OnReplyActionListener {
        void onSkillClick(String serviceId, String orderUserId, int orderFrom, String orderId);

        void onCommentClick(String orderAppraiseId);

        void onReplyClick(String userId, String orderAppraiseId);
    }
}
