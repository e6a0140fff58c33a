/*
 * Binds the category image, its tag image and the skill name of a category cell to
 * HomeSkillCategoryAdapter.ViewHolder, and unbind nulls those three fields.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeSkillCategoryAdapter$ViewHolder$$ViewBinder<T extends HomeSkillCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the cell layout. The tag image is required here even though a cell may
    // not show a tag.
    target.mIvSkillCategory = finder.castView(finder.findRequiredView(source, R.id.iv_skill_category, "field 'mIvSkillCategory'"), R.id.iv_skill_category, "field 'mIvSkillCategory'");
    target.mIvSkillCategoryTag = finder.castView(finder.findRequiredView(source, R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'"), R.id.iv_skill_category_tag, "field 'mIvSkillCategoryTag'");
    target.mTvSkillName = finder.castView(finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'"), R.id.tv_skill_name, "field 'mTvSkillName'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSkillCategory = null;
    target.mIvSkillCategoryTag = null;
    target.mTvSkillName = null;
  }
}
