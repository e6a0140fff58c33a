/*
 * Binds the pager, the page indicator and the background layout of a ChatRoomEmojiDialog from its
 * inflated view, and clears them on unbind. Each lookup uses findRequiredView, so a missing id
 * fails at bind time and names the field in the error.
 */
package com.elnedex.yuebaobao.nim.chatroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomEmojiDialog$$ViewBinder<T extends ChatRoomEmojiDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.v_indicator, "field 'mVIndicator'");
    target.mVIndicator = finder.castView(view, R.id.v_indicator, "field 'mVIndicator'");
    view = finder.findRequiredView(source, R.id.layout_emoji_bg, "field 'mLayoutEmojiBg'");
    target.mLayoutEmojiBg = finder.castView(view, R.id.layout_emoji_bg, "field 'mLayoutEmojiBg'");
  }

  @Override public void unbind(T target) {
    target.mVp = null;
    target.mVIndicator = null;
    target.mLayoutEmojiBg = null;
  }
}
