/*
 * ButterKnife binder for CityListActivity. bind finds, casts and stores the title, the
 * current-city label and the city list on the target, and unbind sets the same three fields back
 * to null. No click is wired here; the activity sets the list's item listener itself.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class CityListActivity$$ViewBinder<T extends CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with its description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'mTvCurrentCity'");
    target.mTvCurrentCity = finder.castView(view, R.id.tv_current_city, "field 'mTvCurrentCity'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'mLvCity'");
    target.mLvCity = finder.castView(view, R.id.lv_city, "field 'mLvCity'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvCurrentCity = null;
    target.mLvCity = null;
  }
}
