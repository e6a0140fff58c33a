/*
 * Binds the avatar, skill layout, price, nickname and level image of a skill row to
 * HomeSkillListAdapter.ViewHolder. unbind nulls the same five fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSkillListAdapter$ViewHolder$$ViewBinder<T extends HomeSkillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required and casts to the holder's field type. A layout without one of these
    // ids fails during bind, before any data is shown.
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mLayoutSkill = finder.castView(finder.findRequiredView(source, R.id.layout_skill, "field 'mLayoutSkill'"), R.id.layout_skill, "field 'mLayoutSkill'");
    target.mTvSkillPrice = finder.castView(finder.findRequiredView(source, R.id.tv_skill_price, "field 'mTvSkillPrice'"), R.id.tv_skill_price, "field 'mTvSkillPrice'");
    target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mIvSkillLevel = finder.castView(finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'"), R.id.iv_skill_level, "field 'mIvSkillLevel'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order they were set. Keep this list in step with bind.
    target.mIvHeadView = null;
    target.mLayoutSkill = null;
    target.mTvSkillPrice = null;
    target.mTvNickName = null;
    target.mIvSkillLevel = null;
  }
}
