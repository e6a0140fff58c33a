/*
 * Binds the message text view of a NormalViewHolder from the row view passed as source, and nulls
 * it again on unbind. If the row layout has no tv_message, bind fails with the field name.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomMsgAdapter$NormalViewHolder$$ViewBinder<T extends ChatRoomMsgAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvMessage = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'"), R.id.tv_message, "field 'mTvMessage'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMessage = null;
  }
}
