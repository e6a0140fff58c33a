/*
 * Fills the view fields of a ShortChatOrderReplyCommentAdapter row holder. bind finds each
 * required view by its resource id in the source, through the ButterKnife Finder, and casts it to
 * the field's declared type. unbind sets the same fields back to null. The ButterKnife.bind call
 * in the holder's constructor is what leads here, so all fields are set before bindComment reads
 * them.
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

public class ShortChatOrderReplyCommentAdapter$ViewHolder$$ViewBinder<T extends ShortChatOrderReplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source view tree, so every id listed here
   * must exist in item_order_reply_comment. The quoted field text names the field in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // castView checks the found view against the field's type, and tv_skill_price must be a
    // RichTextView to match mTvSkillPrice. A layout type mismatch therefore surfaces here at bind
    // time rather than at first use.
    target.mTvSkillPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'"), R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mIvSkillImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage'"), R.id.iv_skill_image, "field 'mIvSkillImage'");
    target.mTvSkillName = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'"), R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mIvArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvAppraiseHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_appraise_head, "field 'mIvAppraiseHead'"), R.id.iv_appraise_head, "field 'mIvAppraiseHead'");
    target.mTvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvCommentContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'"), R.id.tv_comment_content, "field 'mTvCommentContent'");
    target.mTvReply = finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply'"), R.id.tv_reply, "field 'mTvReply'");
    target.mLlComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'"), R.id.ll_comment, "field 'mLlComment'");
    target.mIvSkillLevel = finder.castView((View) finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'"), R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mTvOrderTimes = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'"), R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvSkillRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_rate, "field 'mTvSkillRate'"), R.id.tv_skill_rate, "field 'mTvSkillRate'");
    target.mLlSkill = finder.castView((View) finder.findRequiredView(source, R.id.ll_skill, "field 'mLlSkill'"), R.id.ll_skill, "field 'mLlSkill'");
    target.mTvSkillTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'"), R.id.tv_skill_tag, "field 'mTvSkillTag'");
    target.mRlHeader = finder.castView((View) finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'"), R.id.rl_header, "field 'mRlHeader'");
    // The field mVLineHeader is declared as plain View, so the found view is assigned directly
    // with no cast step.
    target.mVLineHeader = (View) finder.findRequiredView(source, R.id.v_line_header, "field 'mVLineHeader'");
    target.mTvOrderState = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'"), R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvSkillPrices = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_prices, "field 'mTvSkillPrices'"), R.id.tv_skill_prices, "field 'mTvSkillPrices'");
    target.mLlOrder = finder.castView((View) finder.findRequiredView(source, R.id.ll_order, "field 'mLlOrder'"), R.id.ll_order, "field 'mLlOrder'");
    // The field and id names differ here: mLlServer is filled from the id ll_service, and both
    // must stay in step with the holder's @Bind(R.id.ll_service).
    target.mLlServer = finder.castView((View) finder.findRequiredView(source, R.id.ll_service, "field 'mLlServer'"), R.id.ll_service, "field 'mLlServer'");
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvDuration = finder.castView((View) finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'"), R.id.tv_duration, "field 'mTvDuration'");
    target.mTvOrderTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'"), R.id.tv_order_time, "field 'mTvOrderTime'");
    // cb_checkbox is cast to ImageView because the holder declares mCbCheckBox as an ImageView.
    // The adapter swaps its image resource to show the checked state.
    target.mCbCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_checkbox, "field 'mCbCheckBox'"), R.id.cb_checkbox, "field 'mCbCheckBox'");
    target.mLlItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'"), R.id.ll_item, "field 'mLlItem'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the holder keeps no references to
   * the inflated views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
    target.mLlItem = null;
  }
}
