/*
 * Binds the gift row's message text view and GIF view onto a RedEnvelopeViewHolder by resource id,
 * and clears both fields on unbind.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

import pl.droidsonroids.gif.GifImageView;

public class ChatRoomMsgAdapter$RedEnvelopeViewHolder$$ViewBinder<T extends com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomMsgAdapter.RedEnvelopeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is first looked up as a required view and then cast to its declared type; the
    // quoted field name labels the error if either step fails.
    view = finder.findRequiredView(source, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
    target.mTvChatGiftMessage = (TextView) finder.castView(view, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
    view = finder.findRequiredView(source, R.id.v_gif, "field 'mVGif'");
    target.mVGif = (GifImageView) finder.castView(view, R.id.v_gif, "field 'mVGif'");
  }

  @Override
  public void unbind(T target) {
    target.mTvChatGiftMessage = null;
    target.mVGif = null;
  }
}
