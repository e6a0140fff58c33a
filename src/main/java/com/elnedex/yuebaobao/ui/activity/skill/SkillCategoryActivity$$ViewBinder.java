/*
 * Binds SkillCategoryActivity's title bar and list for ButterKnife; bind throws if either id is
 * missing or of the wrong type, and unbind clears both fields.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillCategoryActivity$$ViewBinder<T extends SkillCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mLv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLv = null;
  }
}
