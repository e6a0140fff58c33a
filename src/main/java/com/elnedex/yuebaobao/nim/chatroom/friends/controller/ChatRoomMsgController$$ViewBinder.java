/*
 * Copies the chat-room message controller's layout views into its fields and clears them again.
 * bind looks up eleven view ids in the source, casts each view to its field's declared type and
 * stores it on the target, and unbind sets the same eleven fields back to null. The field names
 * and types here must match the @Bind declarations in ChatRoomMsgController. Those fields must
 * stay non-private because this class assigns them directly.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.OfficialComingView;
import com.elnedex.yuebaobao.ui.view.VipComingWithPlayView;
import com.elnedex.yuebaobao.ui.view.VipUserComingView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * ButterKnife pairs this binder with its target by the target's class name plus the $$ViewBinder
 * suffix, so renaming either class breaks the pairing.
 */
public class ChatRoomMsgController$$ViewBinder<T extends ChatRoomMsgController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair first finds the view, then casts it with the
    // same id and field description so any error message names the field.
    View view;
    // Every lookup is required, so if the source layout lacks any of these ids, bind fails rather
    // than leaving that field null; the lookups do not depend on each other's order.
    view = finder.findRequiredView(source, R.id.v_vip_coming, "field 'mVVipComing'");
    target.mVVipComing = (VipUserComingView) finder.castView(view, R.id.v_vip_coming, "field 'mVVipComing'");
    view = finder.findRequiredView(source, R.id.v_official_coming_view, "field 'mVOfficialComingView'");
    target.mVOfficialComingView = (OfficialComingView) finder.castView(view, R.id.v_official_coming_view, "field 'mVOfficialComingView'");
    view = finder.findRequiredView(source, R.id.tv_new_coming, "field 'mTvNewComing'");
    target.mTvNewComing = (ImageTextView) finder.castView(view, R.id.tv_new_coming, "field 'mTvNewComing'");
    view = finder.findRequiredView(source, R.id.ll_user_coming, "field 'mLlUserComing'");
    target.mLlUserComing = (LinearLayout) finder.castView(view, R.id.ll_user_coming, "field 'mLlUserComing'");
    view = finder.findRequiredView(source, R.id.vipplayView, "field 'mVipplayView'");
    target.mVipplayView = (VipComingWithPlayView) finder.castView(view, R.id.vipplayView, "field 'mVipplayView'");
    view = finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'");
    target.mVDanmaku = (DanmakuView) finder.castView(view, R.id.v_danmaku, "field 'mVDanmaku'");
    view = finder.findRequiredView(source, R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'");
    target.mRvChatRoomMsg = (RecyclerView) finder.castView(view, R.id.rv_chat_room_msg, "field 'mRvChatRoomMsg'");
    view = finder.findRequiredView(source, R.id.vp_chat_room_party, "field 'mVpChatRoomParty'");
    target.mVpChatRoomParty = (ViewPager) finder.castView(view, R.id.vp_chat_room_party, "field 'mVpChatRoomParty'");
    view = finder.findRequiredView(source, R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'");
    target.mVChatRoomPartyIndicator = (PagerIndicator) finder.castView(view, R.id.v_chat_room_party_indicator, "field 'mVChatRoomPartyIndicator'");
    view = finder.findRequiredView(source, R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'");
    target.mLayoutChatRoomParty = (RelativeLayout) finder.castView(view, R.id.layout_chat_room_party, "field 'mLayoutChatRoomParty'");
    view = finder.findRequiredView(source, R.id.message_list_view_layout, "field 'mMessageListViewLayout'");
    target.mMessageListViewLayout = (LinearLayout) finder.castView(view, R.id.message_list_view_layout, "field 'mMessageListViewLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the target holds no references to the old view tree
    // after unbinding.
    target.mVVipComing = null;
    target.mVOfficialComingView = null;
    target.mTvNewComing = null;
    target.mLlUserComing = null;
    target.mVipplayView = null;
    target.mVDanmaku = null;
    target.mRvChatRoomMsg = null;
    target.mVpChatRoomParty = null;
    target.mVChatRoomPartyIndicator = null;
    target.mLayoutChatRoomParty = null;
    target.mMessageListViewLayout = null;
  }
}
