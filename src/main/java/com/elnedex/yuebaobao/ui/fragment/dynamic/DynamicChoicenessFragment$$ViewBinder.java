/*
 * Binds the choiceness dynamics fragment's seven views (list, pull-to-refresh, new-dynamic count,
 * empty text and image, refresh button, error layout) into its fields, each found by id and cast.
 * Every id is required, so a missing one makes bind fail. unbind nulls the same seven fields.
 */
package com.elnedex.yuebaobao.ui.fragment.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class DynamicChoicenessFragment$$ViewBinder<T extends DynamicChoicenessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    target.mPtr = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
    target.mTvLastDynamicCount = finder.castView(finder.findRequiredView(source, R.id.tv_last_dynamic_count, "field 'mTvLastDynamicCount'"), R.id.tv_last_dynamic_count, "field 'mTvLastDynamicCount'");
    target.mTvEmptyText = finder.castView(finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
    // No listener is attached here; the button only becomes a field.
    target.mBtnNetworkRefresh = finder.castView(finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'"), R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mIvEmptyImage = finder.castView(finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mLayoutNetworkError = finder.castView(finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the fragment stops holding its destroyed views.
    target.mRv = null;
    target.mPtr = null;
    target.mTvLastDynamicCount = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mIvEmptyImage = null;
    target.mLayoutNetworkError = null;
  }
}
