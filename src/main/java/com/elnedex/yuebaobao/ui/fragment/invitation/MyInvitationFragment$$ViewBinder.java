/*
 * Binds a MyInvitationFragment's summary texts (person count and money), its list, pull-to-refresh
 * container, info and title rows, and the empty and network-error views into ten fields, and nulls
 * the same ten on unbind. All lookups are required, so each id must be in the inflated layout with
 * the field's view type.
 */
package com.elnedex.yuebaobao.ui.fragment.invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MyInvitationFragment$$ViewBinder<T extends MyInvitationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvPersonNum = finder.castView(finder.findRequiredView(source, R.id.tv_person_num, "field 'mTvPersonNum'"), R.id.tv_person_num, "field 'mTvPersonNum'");
    target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    target.mPtr = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
    target.mLlInfo = finder.castView(finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'"), R.id.ll_info, "field 'mLlInfo'");
    target.mLlTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'"), R.id.ll_title, "field 'mLlTitle'");
    target.mIvEmptyImage = finder.castView(finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mTvEmptyText = finder.castView(finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
    // The refresh button is bound only as a field; this binder attaches no click listener, so any
    // reaction to a tap has to be set up by the fragment itself.
    target.mBtnNetworkRefresh = finder.castView(finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'"), R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    target.mLayoutNetworkError = finder.castView(finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field; a field added to bind needs a matching line here.
    target.mTvPersonNum = null;
    target.mTvMoney = null;
    target.mRv = null;
    target.mPtr = null;
    target.mLlInfo = null;
    target.mLlTitle = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
  }
}
