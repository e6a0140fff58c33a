/*
 * Extends the list view with callbacks for room lifecycle, event and timer changes and room tips,
 * plus setters that hand the view its seat and session handlers.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

import com.elnedex.yuebaobao.nim.chatroom.friends.listener.SeatActionListener;
import com.elnedex.yuebaobao.nim.session.attachment.ChatRoomListAttachment;

public interface FriendsRoomView extends FriendsBaseView {

    void onRoomEvent(int event);

    void onRoomTimer(int type, long interval, int state, int flag);

    void onRoomStart();

    void onTick();

    void onRoomClear();

    void onRoomReset();

    void onRoomRemoved(int value);

    void setRoomAction(SeatActionListener listener);

    void setSessionAction(ChatRoomListAttachment listener);

    void showRoomTip(String roomId, String tip);
}
