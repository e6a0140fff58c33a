/*
 * Connects the six view fields of ModifyBirthdayActivity (the title, the age and constellation
 * labels, and the year, month and day wheels) to views found in a source. bind fetches each id
 * with findRequiredView, which fails with the quoted field name when the view is absent, and
 * castView converts it to the field's type. unbind sets all six fields back to null.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ModifyBirthdayActivity$$ViewBinder<T extends ModifyBirthdayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'mTvConstellation'");
    target.mTvConstellation = finder.castView(view, R.id.tv_constellation, "field 'mTvConstellation'");
    view = finder.findRequiredView(source, R.id.wv_year, "field 'mWvYear'");
    target.mWvYear = finder.castView(view, R.id.wv_year, "field 'mWvYear'");
    view = finder.findRequiredView(source, R.id.wv_month, "field 'mWvMonth'");
    target.mWvMonth = finder.castView(view, R.id.wv_month, "field 'mWvMonth'");
    view = finder.findRequiredView(source, R.id.wv_day, "field 'mWvDay'");
    target.mWvDay = finder.castView(view, R.id.wv_day, "field 'mWvDay'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvAge = null;
    target.mTvConstellation = null;
    target.mWvYear = null;
    target.mWvMonth = null;
    target.mWvDay = null;
  }
}
