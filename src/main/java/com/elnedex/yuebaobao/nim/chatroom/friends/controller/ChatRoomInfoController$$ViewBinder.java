/*
 * Connects a ChatRoomInfoController to its income panel, its introduction text and its income
 * label by resource id. The panel and the introduction text each get a click listener, and both
 * forward to the same target.onClick, which tells them apart by view id. unbind nulls all three
 * fields again.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomInfoController$$ViewBinder<T extends ChatRoomInfoController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_chat_room_income, "field 'mLayoutChatRoomIncome' and method 'onClick'");
        target.mLayoutChatRoomIncome = finder.castView(view, R.id.layout_chat_room_income, "field 'mLayoutChatRoomIncome'");
        // Debounced, so a quick double tap on the panel reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
        target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_chat_room_income, "field 'mTvInCome'");
        target.mTvInCome = finder.castView(view, R.id.iv_chat_room_income, "field 'mTvInCome'");
    }

    /**
     * Drops the three references that bind set.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutChatRoomIncome = null;
        target.mTvIntroduce = null;
        target.mTvInCome = null;
    }
}
