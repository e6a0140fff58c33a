/*
 * Shows a load-more list of order reply comments in a RecyclerView, using a single row type.
 * createItemViewHolder inflates item_order_reply_comment, and bindItemViewHolder hands each bean
 * to bindComment. bindComment picks one of two layouts from bean.isOrderFrom, loads images through
 * the inherited imageLoader, and sets click handlers that pass bean ids to the OrderReplyListener.
 * The delete mark is kept in each bean's isDelete field, not in the view, so it follows the data
 * when holders are recycled.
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
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import java.util.List;

/**
 * 订单回复
 *
 */
public class ShortChatOrderReplyCommentAdapter extends BaseLoadMoreAdapter<RespOtoOrderReply.OrderAppraiseCommentListBean> {
    /**
     * Receives skill, comment and reply clicks. The handlers call it without a check, so it must
     * be set through setListener before any row can be clicked.
     */
    private OrderReplyListener listener;
    /**
     * Read in bindComment on every bind, so a change only shows on rows bound after the setter is
     * called; rows already on screen keep their old visibility.
     */
    private boolean showCheckBox = false;

    public ShortChatOrderReplyCommentAdapter(Context context, List<RespOtoOrderReply.OrderAppraiseCommentListBean> data) {
        super(context, data);
    }

    public void setListener(OrderReplyListener listener) {
        this.listener = listener;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected int getItemType(int position) {
        // Every position returns type 0, which is why getFullSpanItemTypes can return an empty
        // array.
        return 0;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holderParent, final int position, int itemType) {
        RespOtoOrderReply.OrderAppraiseCommentListBean order = getItem(position);
        // The cast holds because createItemViewHolder only ever builds this ViewHolder.
        ViewHolder holder = (ViewHolder) holderParent;

        bindComment(holder, order);
    }

    /**
     * 接单回复评价
     *
     * @param holder
     * @param bean
     */
    private void bindComment(final ViewHolder holder, final RespOtoOrderReply.OrderAppraiseCommentListBean bean) {
        // Both cases set the visibility explicitly, so a recycled holder never keeps the previous
        // row's checkbox state.
        if (showCheckBox) {
            holder.mCbCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCbCheckBox.setVisibility(View.GONE);
        }

        // The click toggles isDelete on the bean, not the view, so the choice stays with the item
        // when the holder is reused. The icon is swapped at once, without rebinding. A new
        // listener is set on every bind so it captures the current bean.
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
        // Sets the icon from the bean's current state on each bind, so a reused holder does not
        // show the previous row's delete icon.
        if (bean.isDelete) {
            holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_del_focus);
        } else {
            holder.mCbCheckBox.setImageResource(R.mipmap.ic_order_delete_normal);
        }
        // isOrderFrom == 1 shows the header, the divider and ll_service with the paid amount and
        // start time, and hides ll_order and the level icon. Any other value does the reverse and
        // fills the skill summary. Both branches set the same shared visibilities, which recycled
        // holders need.
        if (bean.isOrderFrom == 1) {
            holder.mRlHeader.setVisibility(View.VISIBLE);
            holder.mVLineHeader.setVisibility(View.VISIBLE);
            String price = "付款金额 ¥ " + CommonUtils.formatMoney(bean.curOrderActualCost);
            holder.mTvSkillPrices.setText(price);
            holder.mLlOrder.setVisibility(View.GONE);
            holder.mLlServer.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setVisibility(View.GONE);
            String time = DateUtils.formatTime(bean.curOrderStartTime, "MM-dd HH:mm");
            // Joins the formatted start time, a space, and the count and unit with nothing between
            // them. For example, curOrderNum 2 with serviceUnit "h" ends in " 2h".
            holder.mTvTime.setText(time + " " + bean.curOrderNum + bean.serviceUnit);
        } else {
            holder.mRlHeader.setVisibility(View.GONE);
            holder.mVLineHeader.setVisibility(View.GONE);
            holder.mLlOrder.setVisibility(View.VISIBLE);
            holder.mLlServer.setVisibility(View.GONE);
            holder.mIvSkillLevel.setVisibility(View.VISIBLE);
            holder.mIvSkillLevel.setImageResource(ViewUtils.getSkillLevelIcon(bean.serviceLevel));
            holder.mTvSkillPrice.setVisibility(View.VISIBLE);
            // The shown unit price is price times discount. For example, price 100 and discount
            // 0.8 format 80.0, giving "¥" + that text + "/" + unit.
            String price = "¥" + CommonUtils.formatMoney(bean.price * bean.discount) + "/" + bean.serviceUnit;
            holder.mTvSkillPrice.setText(price);
            // The span runs from index 1, just after "¥", to the length minus the unit and its
            // slash. For "¥80/h" (length 5, unit length 1) the end is 5 - 2 = 3, so only "80" gets
            // size 20. A null serviceUnit would fail here.
            holder.mTvSkillPrice.setSpanTextSize(1, price.length() - (bean.serviceUnit.length() + 1), 20);
            holder.mTvOrderTimes.setText("接单" + bean.orderNum + "次");
            holder.mTvSkillRate.setText("评分" + bean.averageScore);
            if (!TextUtils.isEmpty(bean.serviceTagName)) {
                // Rewrites the bean's tag string in place, replacing commas with spaces, so "a,b"
                // becomes "a b". Later binds find no commas and leave it unchanged.
                bean.serviceTagName = bean.serviceTagName.replaceAll(",", " ");
                holder.mTvSkillTag.setText(bean.serviceTagName);
                holder.mTvSkillTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSkillTag.setVisibility(View.GONE);
            }
        }
        // Name, images, nickname, comment text and time are set the same way for both layouts.
        holder.mTvSkillName.setText(bean.serviceName);

        // Both the skill image and the head image are requested resized to SIZE_200 with thumbnail
        // options.
        imageLoader.displayImage(ImageUrlUtils.getResizedUrl(bean.serviceImg, ImageSize.SIZE_200), holder.mIvSkillImage, ImageOptions.getThumbnailOptions());
        imageLoader.displayImage(ImageUrlUtils.getResizedUrl(bean.headImg, ImageSize.SIZE_200), holder.mIvAppraiseHead, ImageOptions.getThumbnailOptions());
        holder.mTvNickName.setText(bean.nickName);
        holder.mTvCommentContent.setText(bean.appraiseCommentContent);

        // These listeners are recreated on each bind and capture the current bean, so a recycled
        // holder reports the ids of the row it now shows.
        holder.mLlSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are passed by position: serviceId, orderUserId, isOrderFrom and
                // orderId fill serverId, orderId, isOrder and curOrderId.
                listener.onSkillClick(bean.serviceId, bean.orderUserId, bean.isOrderFrom, bean.orderId);
            }
        });
        holder.mLlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(bean.orderAppraiseId);
            }
        });
        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(bean.userId, bean.orderAppraiseId);
            }
        });
        holder.mTvOrderTime.setText(DateUtils.formatTime(bean.timestamp, "MM-dd HH:mm"));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the item layout's root are
        // not resolved against the RecyclerView parent.
        View v = getInflater().inflate(R.layout.item_order_reply_comment, null);
        return new ViewHolder(v);

    }

    @Override
    protected int[] getFullSpanItemTypes() {
        return new int[0];
    }

    /**
     * Each field's type matches the view type that the ViewBinder casts to for the same id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item)
        CardView mLlItem;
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
        @Bind(R.id.iv_skill_level)
        ImageView mIvSkillLevel;
        @Bind(R.id.tv_order_times)
        ImageTextView mTvOrderTimes;
        @Bind(R.id.tv_skill_rate)
        ImageTextView mTvSkillRate;
        @Bind(R.id.ll_skill)
        LinearLayout mLlSkill;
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
        @Bind(R.id.tv_skill_tag)
        ImageTextView mTvSkillTag;
        @Bind(R.id.cb_checkbox)
        ImageView mCbCheckBox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row clicks with ids taken from the bound bean. onSkillClick also gets isOrderFrom
     * so the receiver can tell the two row layouts apart.
     */
    public interface OrderReplyListener {
        void onSkillClick(String serverId, String orderId, int isOrder, String curOrderId);

        void onCommentClick(String commentId);

        void onReplyClick(String userId, String appraiseId);
    }
}
