/*
 * Binds the one seat-layout view of ChatRoomSeatController from its source by id, and nulls it on
 * unbind, so mVSeatLayout is usable only between bind and unbind.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.SeatLayout2;

public class ChatRoomSeatController$$ViewBinder<T extends ChatRoomSeatController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mVSeatLayout = finder.castView((View) finder.findRequiredView(source, R.id.v_seatlayout, "field 'mVSeatLayout'"), R.id.v_seatlayout, "field 'mVSeatLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mVSeatLayout = null;
    }
}
