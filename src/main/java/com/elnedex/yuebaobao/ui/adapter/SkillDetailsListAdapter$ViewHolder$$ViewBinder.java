/*
 * ButterKnife binder for SkillDetailsListAdapter.ViewHolder. bind finds each of the holder's
 * twelve views in the source by id and casts it into the matching field. unbind sets all twelve
 * fields back to null. The ids and field names here must match the row layout and the holder's
 * declarations, because binding stops at the first id it cannot find. The same bind and unbind
 * pair runs for every holder instance that is bound.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillDetailsListAdapter$ViewHolder$$ViewBinder<T extends SkillDetailsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails, with the quoted field name in its message, when the id is
    // missing from the source, so one missing view stops the whole bind. castView then converts
    // the found view to the field's declared type and fails with the same description on a type
    // mismatch.
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mLayoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'"), R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mVSexAge = finder.castView(finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
    target.mTvSkillPrice = finder.castView(finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'"), R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvVipLevel = finder.castView(finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mIvSkillLevel = finder.castView(finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'"), R.id.iv_skill_level, "field 'mIvSkillLevel'");
    target.mTvOrderTimes = finder.castView(finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'"), R.id.tv_order_times, "field 'mTvOrderTimes'");
    target.mTvUnit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'"), R.id.tv_unit, "field 'mTvUnit'");
    target.mIvIdIdentification = finder.castView(finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'"), R.id.iv_id_identification, "field 'mIvIdIdentification'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row views after unbind. None of
    // these fields may be read again until the next bind sets them.
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvLocation = null;
    target.mTvTime = null;
    target.mLayoutBottom = null;
    target.mVSexAge = null;
    target.mTvSkillPrice = null;
    target.mTvVipLevel = null;
    target.mIvSkillLevel = null;
    target.mTvOrderTimes = null;
    target.mTvUnit = null;
    target.mIvIdIdentification = null;
  }
}
