/*
 * Single callback invoked on each tick of a chat room timer.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

/**
 * 聊天室计时监听
 **/
public interface ChatRoomTickListener {
    void onTick();

}
