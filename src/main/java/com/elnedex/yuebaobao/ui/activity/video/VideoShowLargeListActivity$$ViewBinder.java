/*
 * Binds the vp view into VideoShowLargeListActivity's mVp field, failing with an error naming that
 * field when the layout lacks it, and nulls the field again in unbind.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class VideoShowLargeListActivity$$ViewBinder<T extends VideoShowLargeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mVp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'mVp'"), R.id.vp, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    target.mVp = null;
  }
}
