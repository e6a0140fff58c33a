/*
 * Seat contract that finds a seat's call info from an account id and receives seat events:
 * emptied, removed, data or time updated, ranked within a stage, room state changes and a batch of
 * heart results.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;

import java.util.List;

/**
 * 麦位接口
 **/
public interface ChatRoomSeatCallback {

    /**
     * 根据账号ID查找到麦位
     */
    CallInfo findSeatListener(String account);

    void onSeatEmptied(int seatDatas);

    void onSeatDataUpdated(int accountId, int seatNum, ChatRoomFriendsSeatDatas seatDatas);

    void onSeatTimeUpdated(int accountId, long duration);

    void onStateChanged(ChatRoomFriendsStateDatas stateData);

    void onSeatRemoved(int seatDatas);

    void onHeartResults(List<ChatRoomHeartResult> results);

    void onSeatRanked(int stage, int seatId, ChatRoomFriendsSeatDatas seatData);
}
