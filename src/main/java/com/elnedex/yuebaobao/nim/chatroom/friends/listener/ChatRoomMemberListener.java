/*
 * Contract through which chat room code gets the current and owner members, checks manager or
 * owner role, and reports a kicked account.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * 聊天室成员操作监听
 **/
public interface ChatRoomMemberListener {
    // 获取当前的成员身份
    ChatRoomMember getCurrentMember();

    // 获取主播身份
    ChatRoomMember getOwnerMember();

    // 是否为管理员
    boolean isManager();

    // 是否为主播
    boolean isOwner();

    void onMemberKicked(String account);
}
