/*
 * Binds the single GridView of a ChatRoomEmojiView by id, fails if the layout lacks it, and clears
 * the field on unbind.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomEmojiView$$ViewBinder<T extends ChatRoomEmojiView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
  }

  @Override public void unbind(T target) {
    target.mGv = null;
  }
}
