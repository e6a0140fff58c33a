/*
 * Binds RobBaobaoWebActivity's progress bar, iv_back_new icon and web view into its fields, and
 * makes the iv_back icon call onClick through a debouncing listener. A missing id fails with an
 * error naming the field or method; unbind clears the three fields.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RobBaobaoWebActivity$$ViewBinder<T extends RobBaobaoWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mPbProgress = finder.castView(finder.findRequiredView(source, R.id.pb_progress, "field 'mPbProgress'"), R.id.pb_progress, "field 'mPbProgress'");
    target.mIvBackNew = finder.castView(finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'"), R.id.iv_back_new, "field 'mIvBackNew'");
    target.mWebview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
    // iv_back is found only for its listener and keeps no field, unlike iv_back_new, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPbProgress = null;
    target.mIvBackNew = null;
    target.mWebview = null;
  }
}
