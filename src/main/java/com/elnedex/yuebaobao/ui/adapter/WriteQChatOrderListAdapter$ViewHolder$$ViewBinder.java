/*
 * Assigns and clears the nine view fields of the order-list row holder for ButterKnife. bind finds
 * each view in source by its resource id through the finder, which fails with the quoted field
 * description if a required view is absent, and casts it to the field's declared type. unbind sets
 * the same nine fields back to null, so the holder must be bound again before its views are used.
 */
package com.elnedex.yuebaobao.ui.adapter;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * Generic over the holder type, so a subclass of WriteQChatOrderListAdapter.ViewHolder can use the
 * same binding.
 */
public class WriteQChatOrderListAdapter$ViewHolder$$ViewBinder<T extends WriteQChatOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id and description pair must match the field's @Bind annotation in the holder, and
        // the description string is what appears in the error when that view is missing.
        target.mTvOrderState = finder.castView(finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'"), R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvReason = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'"), R.id.tv_reason, "field 'mTvReason'");
        target.mTvSkillPrice = finder.castView(finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'"), R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvSkillName = finder.castView(finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'"), R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
        target.mIvArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        target.mTvSkillAppraise = finder.castView(finder.findRequiredView(source, R.id.tv_skill_appraise, "field 'mTvSkillAppraise'"), R.id.tv_skill_appraise, "field 'mTvSkillAppraise'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each reference stops the holder from keeping the row's views reachable after
        // unbinding.
        target.mTvOrderState = null;
        target.mTvReason = null;
        target.mTvSkillPrice = null;
        target.mIvHeadView = null;
        target.mTvSkillName = null;
        target.mTvTime = null;
        target.mTvLocation = null;
        target.mIvArrow = null;
        target.mTvSkillAppraise = null;
    }
}
