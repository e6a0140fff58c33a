/*
 * Reports a seat index being left, locked or unlocked.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

/**
 * 查看麦位
 **/
public interface SeatActionListener {
    void onSeatLeft(int index);

    void onSeatLocked(int index);

    void onSeatUnlocked(int index);
}
