/*
 * Shows order appraisal comments in a RecyclerView, one card per comment, on top of
 * BaseLoadMoreAdapter. The base class calls createItemViewHolder to inflate each card and
 * bindItemViewHolder to fill it. Binding goes to bindCommentItem, which picks one of two card
 * layouts per bean from isOrderFrom, loads both images and wires click handlers that pass ids to
 * the OnCommentActionListener. In edit mode a delete toggle is shown, and its state lives on each
 * bean's isDelete flag, so selections are kept on the beans across view recycling.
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
import com.elnedex.yuebaobao.net.bean.resp.RespOtoOrderReply;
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

public class QChatOrderCommentAdapter
        extends BaseLoadMoreAdapter<RespOtoOrderReply.OrderAppraiseCommentListBean> {
    /**
     * Receives skill, comment and reply taps. The click handlers call it without a null check, so
     * it must be set before the list can be tapped.
     */
    private OnCommentActionListener commentListener;
    /**
     * When true, each card shows the delete toggle. A change only affects cards bound afterwards,
     * so the list has to be refreshed after setEditMode.
     */
    private boolean editMode = false;

    public QChatOrderCommentAdapter(Context context, List<RespOtoOrderReply.OrderAppraiseCommentListBean> data) {
        super(context, data);
    }

    public void setCommentListener(OnCommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Every row uses type 0, so createItemViewHolder always inflates the one comment layout.
     */
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        final RespOtoOrderReply.OrderAppraiseCommentListBean bean = getItem(position);
        bindCommentItem((ViewHolder) holder, bean);
    }

    /**
     * Views are set again on each bind because a recycled holder still shows the last row it held.
     */
    private void bindCommentItem(final ViewHolder holder, final RespOtoOrderReply.OrderAppraiseCommentListBean bean) {
        if (editMode) {
            holder.mCbCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCbCheckBox.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so the toggle always flips the bean now shown,
        // not one from an earlier row. It updates the icon directly without a rebind.
        holder.mCbCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isDelete = !bean.isDelete;
                if (bean.isDelete) {
                    holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_del_focus);
                } else {
                    holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_delete_normal);
                }

            }
        });

        // Restores the icon from the stored flag so a recycled toggle matches its bean; a bean
        // marked earlier shows the focused icon again when scrolled back into view.
        if (bean.isDelete)
            holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_del_focus);
        else
            holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_delete_normal);

        // isOrderFrom 1 shows the order header with the paid amount, plus a time line made of the
        // start time as MM-dd HH:mm, a space, then curOrderNum followed directly by serviceUnit.
        // Any other value shows the skill summary with level icon, discounted price, order count,
        // rating and tags.
        if (bean.isOrderFrom == 1) {
            holder.mRlHeader.setVisibility(View.VISIBLE);
            holder.mVLineHeader.setVisibility(View.VISIBLE);
            String price = "付款金额 ¥ " + CommonUtils.formatMoney(bean.curOrderActualCost);
            holder.mTvSkillPrices.setText(price);
            holder.mLlOrder.setVisibility(View.GONE);
            holder.mLlServer.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setVisibility(View.GONE);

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
            // The shown amount is price times discount; for example, price 50 and discount 0.9
            // give 45 before formatting.
            String price = "¥" + CommonUtils.formatMoney(bean.price * bean.discount)+"/" + bean.serviceUnit;
            holder.mTvSkillPrice.setText(price);
            // The span starts after the currency sign and ends before the slash and unit. For the
            // text ¥45.00/h, length 8 minus (unit length 1 plus 1) gives 6, so the range 1 to 6
            // covers 45.00.
            holder.mTvSkillPrice.setSizeSpan(1, price.length() - (bean.serviceUnit.length() + 1), 20);
            holder.mTvOrderTimes.setText("接单" + bean.orderNum + "次");
            holder.mTvSkillRate.setText("评分" + bean.averageScore);
            // Commas in the tag list become spaces. The bean field itself is overwritten, so later
            // binds of the same bean find no commas and leave it as it is.
            if (!TextUtils.isEmpty(bean.serviceTagName)) {
                bean.serviceTagName = bean.serviceTagName.replaceAll(",", " ");
                holder.mTvSkillTag.setText(bean.serviceTagName);
                holder.mTvSkillTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSkillTag.setVisibility(View.GONE);
            }
        }

        holder.mTvSkillName.setText(bean.serviceName);
        ImageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(bean.serviceImg, ImageSize.SIZE_200), holder.mIvSkillImage, ImageOptions.getDefaultOptions());
        ImageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(bean.headImg, ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getDefaultOptions());

        holder.mTvNickName.setText(bean.nickName);
        holder.mTvCommentContent.setText(bean.appraiseCommentContent);
        // Each handler captures this row's bean, so the ids sent to the listener belong to the
        // card that was tapped. The skill tap also passes isOrderFrom and orderId so the receiver
        // can tell the two card kinds apart.
        holder.mLlSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onSkillClick(bean.serviceId, bean.orderUserId, bean.isOrderFrom, bean.orderId);
            }
        });

        holder.mLlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onCommentClick(bean.orderAppraiseId);
            }
        });

        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onReplyClick(bean.userId,bean.orderAppraiseId);
            }
        });
        // The comment's own time uses the same MM-dd HH:mm pattern as the service start time.
        holder.mTvOrderTime.setText(DateUtils.formatTime(bean.timestamp, "MM-dd HH:mm"));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View item = getInflater().inflate(R.layout.item_order_reply_comment, null);
        return new ViewHolder(item);
    }

    /**
     * Returns no types, so the base class gets no item type to treat as full span.
     */
    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_skill_price)
        RichTextView mTvSkillPrice;
        @Bind(R.id.iv_skill_image)
        RoundAngleImageView mIvSkillImage;
        @Bind(R.id.tv_skill_name)
        TextView mTvSkillName;
        @Bind(R.id.iv_arrow)
        ImageView mIvArrow;
        @Bind(R.id.iv_appraise_head)
        RoundAngleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @Bind(R.id.tv_reply)
        TextView mTvReply;
        @Bind(R.id.ll_comment)
        RelativeLayout mLlComment;
        @Bind(R.id.ll_skill)
        LinearLayout mLlSkill;
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.tv_order_times)
        ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_skill_rate)
        ImageTextView mTvSkillRate;
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.rl_header)
        RelativeLayout mRlHeader;
        @Bind(R.id.v_line_header)
        View mVLineHeader;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_skill_prices)
        TextView mTvSkillPrices;
        @Bind(R.id.ll_order)
        LinearLayout mLlOrder;
        @Bind(R.id.ll_service)
        LinearLayout mLlServer;
        @Bind(R.id.tv_time)
        ImageTextView mTvTime;
        @Bind(R.id.tv_duration)
        TextView mTvDuration;
        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;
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
     * Callbacks for taps on a card: the skill area, the comment body and the reply button. Each
     * receives the order or appraisal ids taken from the bean.
     */
    public interface OnCommentActionListener {
        void onSkillClick(String serviceId, String orderUserId,int isOrderFrom,String orderId);

        void onCommentClick(String id);
        
        void onReplyClick(String userId,String id);
    }
}
