/*
 * Listener for ChatRoomFriendsPresenter, which reports countdown time, stage changes, seat
 * rankings, the chosen seat, and seat selection or emptying.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;

public interface ChatRoomSeatStateCallback {

    void onSeatEmptied(int seatId);

    void onSeatRanked(int stage, int seatId, ChatRoomFriendsSeatDatas seatData);

    /**
     * The presenter passes its current stage here and the remaining time in milliseconds.
     */
    void onSeatTimeUpdated(int seatId, long duration);

    void onStateChanged(ChatRoomFriendsStateDatas stateData);

    void onSeatSelected(int seatId);

    void onChoiceChanged(int seatId);

}
