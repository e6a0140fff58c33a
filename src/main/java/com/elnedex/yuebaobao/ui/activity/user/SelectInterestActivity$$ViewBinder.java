/*
 * Binds the interest page's title, interest text, grid and input hint into SelectInterestActivity
 * fields, and clears them again in unbind. No click listeners are attached here.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SelectInterestActivity$$ViewBinder<T extends SelectInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mTvInterest = finder.castView(finder.findRequiredView(source, R.id.tv_interest, "field 'mTvInterest'"), R.id.tv_interest, "field 'mTvInterest'");
    // castView converts to the type the field declares. A layout view of another type makes
    // castView fail with a message naming mGv.
    target.mGv = finder.castView(finder.findRequiredView(source, R.id.gv, "field 'mGv'"), R.id.gv, "field 'mGv'");
    target.mTvInputHint = finder.castView(finder.findRequiredView(source, R.id.tv_input_hint, "field 'mTvInputHint'"), R.id.tv_input_hint, "field 'mTvInputHint'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvInterest = null;
    target.mGv = null;
    target.mTvInputHint = null;
  }
}
