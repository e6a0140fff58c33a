/*
 * Binds the seven views of SkillSearchResultActivity for ButterKnife: the title bar, the recycler
 * list and its pull-to-refresh wrapper, the empty-state image and text, and the network-error
 * layout with its refresh button. No click handlers are attached here, and each view is only
 * stored in its field. Every id must exist in the layout with the field's type, or bind throws.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SkillSearchResultActivity$$ViewBinder<T extends SkillSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    target.mPtr = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
    target.mIvEmptyImage = finder.castView(finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mTvEmptyText = finder.castView(finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mLayoutNetworkError = finder.castView(finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mBtnNetworkRefresh = finder.castView(finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'"), R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every one of these seven fields is null, so the activity must not touch them
    // once unbound.
    target.mLayoutTitle = null;
    target.mRv = null;
    target.mPtr = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mLayoutNetworkError = null;
    target.mBtnNetworkRefresh = null;
  }
}
