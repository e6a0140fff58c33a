/*
 * Contract for the seat grid of a friends chat room: the implementer draws a given number of seats
 * and updates, replaces, mutes or removes single positions. It places the master and other users
 * from call info, shows speaker volumes, notices, badges and a state countdown, and mirrors
 * mic-request and on-seat flags.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

import com.elnedex.yuebaobao.model.ChatRoomFriendsSeatDatas;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomViewCallback;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;

import java.util.Map;

public interface FriendsSeatView2 {

    void showSeat(int seatCount);

    void updateSeatState(int seatPosition, int status);

    /**
     * Passes the total seat count with the position, as replaceSeatData and showSeatData also do.
     */
    void updateSeatData(int seatCount, int seatPosition, ChatRoomFriendsSeatDatas bean);

    void setSeatMute(int seatCount, boolean mute, int position);

    void showChatInfo(RespChatInfo infoEntity);

    void setMasterSeatUser(CallInfo callInfo);

    void setSeatUser(CallInfo callInfo, int seat);

    void setSeatInfoAction(ChatRoomViewCallback callback);

    /**
     * Users are removed by account string but placed by seat index.
     */
    void removeSeatUser(String account);

    void showNoticeWithType(String type, String content, int count);

    /**
     * The speakers' volumes keyed by account, as the AV chat SDK reports them.
     */
    void updateSpeakerVolumes(Map<String, Integer> speakers, int mixedEnergy);

    void setSeatsVisible(boolean visible);

    void removeSeat(int position);

    void applyForMic(int seat, int flag);

    void replaceSeatData(int seatCount, int position, ChatRoomFriendsSeatDatas seatDatas);

    void setHaveSentApplyMic(boolean applyPending);

    void showSeatBadge(int totalChatroomSeat, int size);

    void showSeatData(int seatCount, int position, ChatRoomFriendsSeatDatas seatDatas);

    void setOnSeat(boolean onSeat);

    void clearMasterSeat();

    void showStateCountdown(int stateType, int seconds);
}
