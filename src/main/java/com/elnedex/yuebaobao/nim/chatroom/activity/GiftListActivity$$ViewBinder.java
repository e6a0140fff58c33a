/*
 * Connects the four @Bind fields of GiftListActivity to views in its content view, and nulls them
 * on unbind. bind needs the layout to be set already, because each field is looked up in source by
 * id. A missing view fails at once, with the field name in the message.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class GiftListActivity$$ViewBinder<T extends GiftListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The background layout bound here is what ChatRoomBackgroundHelper paints in initData.
    target.mLayoutBackground = finder.castView((View) finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'"), R.id.layout_background, "field 'mLayoutBackground'");
    target.mLayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mRvGiftList = finder.castView((View) finder.findRequiredView(source, R.id.rv_gift_list, "field 'mRvGiftList'"), R.id.rv_gift_list, "field 'mRvGiftList'");
    target.mTvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    target.mLayoutBackground = null;
    target.mLayoutTitle = null;
    target.mRvGiftList = null;
    target.mTvEmpty = null;
  }
}
