/*
 * Contract for a tip area: show a notice, clear tips, bind a message listener.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMessageListener;

public interface RoomTipView {

	void showNotice(String notice);

	void bindSeatAction(ChatRoomMessageListener action);

	void clearTips();

}
