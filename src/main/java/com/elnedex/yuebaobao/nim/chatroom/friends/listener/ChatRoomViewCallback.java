/*
 * UI-side callbacks for the chat room: paying a gift to a user, mic and room state updates, and
 * user and seat changes. They also include lookups of the seat map and the current room entity,
 * plus a boolean stage-change request.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;

import java.util.Map;

/**
 * 聊天室 UI 操作回调
 **/
public interface ChatRoomViewCallback {
    void onPayGift(String userId, String nick);
    // 麦克风状态
    void onMicStateChanged(boolean applyPending);
    void onStateUpdated(boolean mode, int count, int lockState, String roomId);
    // 聊天室用户状态更新
    void onUserChanged(String userDatas);
    // 更新麦位
    void onSeatUpdated(int seatDatas);

    //所有的麦位列表
    Map<String, CallInfo> getSeatMap();
    //当前聊天室信息
    RespChatRoomList.ChatRoomListEntity getRoomEntity();

    //麦位信息改变
    void onSeatChanged(int seatDatas);

    /**
     * 请求切换阶段
     */
    boolean requestStageChange(int newState);
}
