/*
 * Binds a target's seat layout: it looks up the view with id v_seatlayout in source, casts it to
 * SeatLayout2 and stores it in mVSeatLayout. unbind sets that field back to null.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;

public class ChatRoomSeatNormalController$$ViewBinder<T extends ChatRoomSeatNormalController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails rather than returning null when the id is absent, so the layout must
    // contain v_seatlayout.
    target.mVSeatLayout = (SeatLayout2) finder.castView((View) finder.findRequiredView(source, R.id.v_seatlayout, "field 'mVSeatLayout'"), R.id.v_seatlayout, "field 'mVSeatLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mVSeatLayout = null;
  }
}
