/*
 * Connects the eleven views of a recommended-skill row to EvaluateFinshRecommendAdapter.ViewHolder
 * and releases them afterwards. bind finds each view by id in source, casts it to the field's type
 * and stores it on target. unbind nulls the same fields. Every id is required, so the row layout
 * must contain all of them, including the price, unit and bottom-layout views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class EvaluateFinshRecommendAdapter$ViewHolder$$ViewBinder<T extends EvaluateFinshRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines first finds the view and then casts it. A missing id fails in
        // findRequiredView and a view of the wrong type fails in castView, and both messages name
        // the field given in quotes.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        // mVSexAge takes whatever type the holder declares for it. The cast is unchecked at
        // compile time and is only checked when bind runs.
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        target.mTvSkillPrice = finder.castView(view, R.id.tv_skill_price, "field 'mTvSkillPrice'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        target.mIvIdIdentification = finder.castView(view, R.id.iv_id_identification, "field 'mIvIdIdentification'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
        target.mTvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'mTvOriginalPrice'");
        view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'mTvMoneyUnit'");
        target.mTvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'mTvMoneyUnit'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eleven fields that bind sets, which lets the views be released while the
        // holder object may still be kept.
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvSkillPrice = null;
        target.mIvSkillLevel = null;
        target.mIvIdIdentification = null;
        target.mTvSkillName = null;
        target.mTvOriginalPrice = null;
        target.mTvMoneyUnit = null;
        target.mTvUnit = null;
        target.mLayoutBottom = null;
    }
}
