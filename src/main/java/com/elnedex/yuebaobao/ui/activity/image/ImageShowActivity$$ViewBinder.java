/*
 * Butter Knife binder for ImageShowActivity: bind looks up three views by id through
 * findRequiredView, which fails when one is missing, and casts them into the activity's
 * package-visible fields; unbind sets those same three fields back to null.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

// Generated code from Butter Knife. Do not modify!
public class ImageShowActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.image.ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show, "field 'mIvShow'");
    target.mIvShow = finder.castView(view, R.id.iv_show, "field 'mIvShow'");
    view = finder.findRequiredView(source, R.id.v_progress, "field 'mVProgress'");
    target.mVProgress = finder.castView(view, R.id.v_progress, "field 'mVProgress'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
  }

  @Override public void unbind(T target) {
    target.mIvShow = null;
    target.mVProgress = null;
    target.mLayoutTitle = null;
  }
}
