/*
 * Two seat events, each reported with a single int argument.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

public interface SeatCallback {

	void onSeatChanged(int i);

	void onSeatRemoved(int i);

}
