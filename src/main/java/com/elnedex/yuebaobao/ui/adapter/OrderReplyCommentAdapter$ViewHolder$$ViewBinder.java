/*
 * Copies the views of one comment row into the holder's fields by resource id, and clears them
 * again. ButterKnife.bind(this, itemView) in the holder's constructor reaches bind with the row
 * view as source. Each field is looked up with findRequiredView and, unless it is a plain View,
 * passed through castView to its declared type. unbind sets the same twenty-five fields back to
 * null, so it belongs after bind and leaves the holder with no view references.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;

public class OrderReplyCommentAdapter$ViewHolder$$ViewBinder<T extends OrderReplyCommentAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line does two steps: findRequiredView gets the view or fails, then castView checks
        // it against the field's class. For example, the view under tv_skill_price must be a
        // RichTextView.
        target.mTvSkillPrice = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'"), R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mIvSkillImage = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage'"), R.id.iv_skill_image, "field 'mIvSkillImage'");
        target.mTvSkillName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'"), R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mIvArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvAppraiseHead = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'"), R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
        target.mTvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvCommentContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'"), R.id.tv_comment_content, "field 'mTvCommentContent'");
        target.mTvReply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'"), R.id.tv_reply, "field 'mTvReply'");
        target.mLlComment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'"), R.id.ll_comment, "field 'mLlComment'");
        target.mIvSkillLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'"), R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mTvOrderTimes = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'"), R.id.tv_order_times, "field 'mTvOrderTimes'");
        target.mTvSkillRate = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_rate, "field 'mTvSkillRate'"), R.id.tv_skill_rate, "field 'mTvSkillRate'");
        target.mLlSkill = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'"), R.id.ll_skill, "field 'mLlSkill'");
        target.mTvSkillTag = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'"), R.id.tv_skill_tag, "field 'mTvSkillTag'");
        target.mRlHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'"), R.id.rl_header, "field 'mRlHeader'");
        // mVLineHeader is declared as View, so the found view is assigned without castView.
        target.mVLineHeader = (View) finder.findRequiredView(source, R.id.v_line_header, "field 'mVLineHeader'");
        target.mTvOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'"), R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvSkillPrices = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_prices, "field 'mTvSkillPrices'"), R.id.tv_skill_prices, "field 'mTvSkillPrices'");
        target.mLlOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_order, "field 'mLlOrder'"), R.id.ll_order, "field 'mLlOrder'");
        // The field mLlServer is bound to the id ll_service; the name and the id differ, so search
        // the layout for the id.
        target.mLlServer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_service, "field 'mLlServer'"), R.id.ll_service, "field 'mLlServer'");
        target.mTvTime = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'"), R.id.tv_duration, "field 'mTvDuration'");
        target.mTvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'"), R.id.tv_order_time, "field 'mTvOrderTime'");
        target.mCbCheckBox = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cb_checkbox, "field 'mCbCheckBox'"), R.id.cb_checkbox, "field 'mCbCheckBox'");
        target.mLlItem = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'"), R.id.ll_item, "field 'mLlItem'");
    }

    /**
     * Reverses bind field by field without touching any view, so the holder stops referring to the
     * views it was given.
     */
    @Override
    public void unbind(T target) {
        target.mTvSkillPrice = null;
        target.mIvSkillImage = null;
        target.mTvSkillName = null;
        target.mIvArrow = null;
        target.mIvAppraiseHead = null;
        target.mTvNickName = null;
        target.mTvCommentContent = null;
        target.mTvReply = null;
        target.mLlComment = null;
        target.mIvSkillLevel = null;
        target.mTvOrderTimes = null;
        target.mTvSkillRate = null;
        target.mLlSkill = null;
        target.mTvSkillTag = null;
        target.mRlHeader = null;
        target.mVLineHeader = null;
        target.mTvOrderState = null;
        target.mTvSkillPrices = null;
        target.mLlOrder = null;
        target.mLlServer = null;
        target.mTvTime = null;
        target.mTvDuration = null;
        target.mTvOrderTime = null;
        target.mCbCheckBox = null;
        // The fields cleared here are the same ones, in the same order, as those set in bind.
        target.mLlItem = null;
    }
}
