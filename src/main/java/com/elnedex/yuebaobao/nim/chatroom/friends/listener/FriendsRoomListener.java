package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.model.ChatRoomFriendsStateDatas;
import com.elnedex.yuebaobao.model.ChatRoomHeartResult;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;

import java.util.List;

/**
 * What FriendsRoomManager tells the friends room screen: the room's stage and countdown, the
 * seats with their ranking cap, and the heart-choice results.
 */
public interface FriendsRoomListener {

    void onStateChanged(ChatRoomFriendsStateDatas state);

    void onCountdown(int state, int remainingMillis);

    void onCountdownFinished(int state);

    void onSeatUpdated(int seatNum, int state, ChatRoomFriendsSeatDatas seat);

    /**
     * seat.haveCap tells whether this seat now wears the cap.
     */
    void onSeatCapChanged(int seatNum, int state, ChatRoomFriendsSeatDatas seat);

    void onReJoinFlagCleared(int seatNum);

    void onHeartResults(List<ChatRoomHeartResult> results);

    /**
     * The seated user's call info, or null when that user holds no seat.
     */
    CallInfo getCallInfo(String userId);
}
