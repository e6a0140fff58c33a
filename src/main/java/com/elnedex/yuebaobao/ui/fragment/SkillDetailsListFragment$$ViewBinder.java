/*
 * Binds six views of the skill details list into the fragment's fields and sends the network
 * refresh button's taps to the fragment's onClick. Every id must be present in the layout, because
 * findRequiredView fails on a missing one. bind must run before the fragment uses any of these
 * fields, and unbind sets them all back to null.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SkillDetailsListFragment$$ViewBinder<T extends SkillDetailsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mPtr = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    target.mLayoutNetworkError = finder.castView(finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
    // The refresh button is looked up once and used for both the field and the click listener, so
    // both refer to the same view.
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onClick'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so onClick runs once
    // for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvEmptyImage = finder.castView(finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mTvEmptyText = finder.castView(finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener stays set on the button view.
    target.mPtr = null;
    target.mRv = null;
    target.mLayoutNetworkError = null;
    target.mBtnNetworkRefresh = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
  }
}
