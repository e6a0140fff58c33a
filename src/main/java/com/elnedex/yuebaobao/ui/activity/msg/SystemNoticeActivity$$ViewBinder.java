/*
 * Gives SystemNoticeActivity its mLayoutTitle and mRv from layout_title and rv, and clears both on
 * unbind. Both views are required, and each must fit the type of the field it is stored in.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SystemNoticeActivity$$ViewBinder<T extends SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mRv = null;
  }
}
