/*
 * Connects the five view fields of ChatRoomEndAdapter.ViewHolder to the views of an inflated row
 * for ButterKnife. bind looks up each id as a required view and casts it to the field's type;
 * unbind sets every field back to null. A missing id makes bind fail with the quoted field name in
 * the message, and a view of the wrong type fails in the cast.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomEndAdapter$ViewHolder$$ViewBinder<T extends ChatRoomEndAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvRoomCover = finder.castView(finder.findRequiredView(source, R.id.iv_room_cover, "field 'mIvRoomCover'"), R.id.iv_room_cover, "field 'mIvRoomCover'");
    target.mTvOnlineCount = finder.castView(finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineCount'"), R.id.tv_online_count, "field 'mTvOnlineCount'");
    target.mLayoutChatRoomEnterRound = finder.castView(finder.findRequiredView(source, R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'"), R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'");
    target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvCharroomLabel = finder.castView(finder.findRequiredView(source, R.id.tv_charroom_label, "field 'mTvCharroomLabel'"), R.id.tv_charroom_label, "field 'mTvCharroomLabel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the holder no longer references the row's views once it is
    // unbound.
    target.mIvRoomCover = null;
    target.mTvOnlineCount = null;
    target.mLayoutChatRoomEnterRound = null;
    target.mTvNickName = null;
    target.mTvCharroomLabel = null;
  }
}
