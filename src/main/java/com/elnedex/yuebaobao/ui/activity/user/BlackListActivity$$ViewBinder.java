/*
 * Binds BlackListActivity's title bar, list and empty-text label for ButterKnife, with no click
 * handlers. A missing or mistyped id makes bind throw, and unbind nulls all three fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    // The list and the label are bound together because the activity later makes the label the
    // list's empty view.
    view = finder.findRequiredView(source, R.id.lv_black_list, "field 'mLvBlackList'");
    target.mLvBlackList = finder.castView(view, R.id.lv_black_list, "field 'mLvBlackList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLvBlackList = null;
    target.mTvEmpty = null;
  }
}
