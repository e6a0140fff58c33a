/*
 * Binds the single required icon view of an icon row to HomeLocalTyrantAdapter.ViewHolderIcon, and
 * unbind clears it.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HomeLocalTyrantAdapter$ViewHolderIcon$$ViewBinder<T extends HomeLocalTyrantAdapter.ViewHolderIcon> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIcIcon = finder.castView(finder.findRequiredView(source, R.id.ic_icon, "field 'mIcIcon'"), R.id.ic_icon, "field 'mIcIcon'");
  }

  @Override
  public void unbind(T target) {
    target.mIcIcon = null;
  }
}
