/*
 * Binds HtmlWebViewActivity's title bar, web view and progress bar by id into its fields, each
 * lookup failing with an error naming the field when the id is missing; unbind nulls all three so
 * the activity stops holding the views.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HtmlWebViewActivity$$ViewBinder<T extends HtmlWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mWebview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
    target.mPbProgress = finder.castView(finder.findRequiredView(source, R.id.pb_progress, "field 'mPbProgress'"), R.id.pb_progress, "field 'mPbProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mWebview = null;
    target.mPbProgress = null;
  }
}
