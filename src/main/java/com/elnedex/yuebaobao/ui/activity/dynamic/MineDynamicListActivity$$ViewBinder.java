/*
 * Binds MineDynamicListActivity's title, list, pull-to-refresh container, network-error layout
 * with its refresh button, and the empty image and text into its fields. Each view is looked up by
 * id in source and cast to its field's type, and a missing id fails the bind. unbind nulls all
 * seven fields.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MineDynamicListActivity$$ViewBinder<T extends MineDynamicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    target.mPtr = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
    // The refresh button is both stored and wired from this one lookup: it is cast into
    // mBtnNetworkRefresh, and its debounced click calls onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onViewClicked'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutNetworkError = finder.castView(finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mIvEmptyImage = finder.castView(finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mTvEmptyText = finder.castView(finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
  }

  /**
   * Only the activity's references are dropped here; the refresh button keeps its click listener.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRv = null;
    target.mPtr = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
  }
}
