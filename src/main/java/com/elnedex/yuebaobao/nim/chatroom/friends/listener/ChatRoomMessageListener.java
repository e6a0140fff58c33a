/*
 * Contract for reading the latest chat room message and asking whether any message is still
 * pending.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 消息相关
 **/
public interface ChatRoomMessageListener {
    ChatRoomMessage getLastMessage();
    boolean hasPendingMessage();
}
