/*
 * Finds iv_show and v_progress in the source and casts them into the fragment's mIvShow and
 * mVProgress. findRequiredView fails when an id is missing from the layout. unbind clears both
 * fields so the fragment no longer holds the views.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ImageShowFragment$$ViewBinder<T extends ImageShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvShow = finder.castView(finder.findRequiredView(source, R.id.iv_show, "field 'mIvShow'"), R.id.iv_show, "field 'mIvShow'");
    target.mVProgress = finder.castView(finder.findRequiredView(source, R.id.v_progress, "field 'mVProgress'"), R.id.v_progress, "field 'mVProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mIvShow = null;
    target.mVProgress = null;
  }
}
