/*
 * Connects the image, name and grid fields of ChooseOrderTypeAdapter.ViewHolder to a row's views
 * for ButterKnife. bind finds each id as a required view and casts it to the field type, and
 * unbind nulls all three fields. A row missing one of the ids makes bind fail, with the quoted
 * field name in the message.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChooseOrderTypeAdapter$ViewHolder$$ViewBinder<T extends ChooseOrderTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvSkillCategory = finder.castView(finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillCategory'"), R.id.iv_skill_category, "field 'mIvSkillCategory'");
    target.mTvSkillCategoryName = finder.castView(finder.findRequiredView(source, R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'"), R.id.tv_skill_category_name, "field 'mTvSkillCategoryName'");
    target.mGvSkillCategory = finder.castView(finder.findRequiredView(source, R.id.gv_skill_category, "field 'mGvSkillCategory'"), R.id.gv_skill_category, "field 'mGvSkillCategory'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSkillCategory = null;
    target.mTvSkillCategoryName = null;
    target.mGvSkillCategory = null;
  }
}
