/*
 * Binds the tag image and the title of a gift tab to GiftTabAdapter.ViewHolder, and unbind
 * releases them.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftTabAdapter$ViewHolder$$ViewBinder<T extends GiftTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are nested in a single call here, so the local variable view above is never
    // assigned. A missing id or wrong type still fails with the quoted field name.
    target.mIvSendGiftTabTag = finder.castView(finder.findRequiredView(source, R.id.iv_send_gift_tab_tag, "field 'mIvSendGiftTabTag'"), R.id.iv_send_gift_tab_tag, "field 'mIvSendGiftTabTag'");
    target.mTvTabTitle = finder.castView(finder.findRequiredView(source, R.id.tv_tab_title, "field 'mTvTabTitle'"), R.id.tv_tab_title, "field 'mTvTabTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSendGiftTabTag = null;
    target.mTvTabTitle = null;
  }
}
