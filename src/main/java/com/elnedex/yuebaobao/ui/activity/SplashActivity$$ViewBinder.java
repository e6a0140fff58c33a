/*
 * Binds a SplashActivity's single image view, mIvSplash, by looking it up in source and casting it
 * to the field's type, and clears it again in unbind.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvSplash = finder.castView(finder.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash'"), R.id.iv_splash, "field 'mIvSplash'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSplash = null;
  }
}
