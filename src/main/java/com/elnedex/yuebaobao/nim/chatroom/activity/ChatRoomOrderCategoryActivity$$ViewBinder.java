/*
 * Binds the category page's title bar and list by view id into its fields, failing with the field
 * name when an id is missing, and sets both back to null on unbind so the views can be released.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomOrderCategoryActivity$$ViewBinder<T extends ChatRoomOrderCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mLv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLv = null;
  }
}
