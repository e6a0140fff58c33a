/*
 * Connects ButterKnife to the nine view fields of the order-list row holder. `bind` looks up each
 * view in `source` by its resource id, casts it to the field's declared type and stores it on the
 * target. `unbind` clears the same nine fields, so the holder no longer references the row's
 * views. The fields assigned here match the `@Bind` fields declared on
 * `AllShortChatOrderListAdapter.ViewHolder` one for one.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;

public class AllShortChatOrderListAdapter$ViewHolder$$ViewBinder<T extends AllShortChatOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through `findRequiredView`, so a view missing from the inflated layout
     * fails at bind time rather than leaving a null field. The field-name string passed with it
     * labels that failure and any failed cast with the field it was meant for.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        target.mTvOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'"), R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'"), R.id.tv_reason, "field 'mTvReason'");
        target.mTvSkillPrice = (RichTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'"), R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mIvHeadView = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvSkillName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'"), R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvTime = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvLocation = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
        target.mIvArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'");
        target.mTvSkillAppraise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_appraise, "field 'mTvSkillAppraise'"), R.id.tv_skill_appraise, "field 'mTvSkillAppraise'");
    }

    /**
     * Nulls exactly the fields that `bind` set, in the same order. The target must be bound again
     * before its views are used.
     */
    @Override
    public void unbind(T target) {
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
