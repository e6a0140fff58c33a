/*
 * Contract between the chat room screen and its controllers. It exposes the seat maps, the seat
 * list, the current room entity, the online count and the message list. It also receives loading,
 * mute, seat toggle, seating, and gift sent or received events. requestStageChange reports its
 * outcome as a boolean.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.listener;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.chatroom.info.CallInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ChatRoomStateCallback {
    Map<String, CallInfo> getSeatMap();
    //当前聊天室信息
    RespChatRoomList.ChatRoomListEntity getRoomEntity();
    boolean isOnSeat();
    void onLoadingChanged(boolean isLoading);
    void onMuteChanged(boolean isMute);
    void onSeatToggled(String account, boolean isOn, int type);
    void onGiftSent(String account, String gift, boolean sent, RespSystemConfig.SysConfigEntity.GiftInfoEntity type);
    int getOnlineCount();
    void clearMessages();
    void onGiftReceived(String account, String gift, boolean received, RespSystemConfig.SysConfigEntity.GiftInfoEntity entity);
    Map<String, CallInfo> getSeatDataMap();
    List<CallInfo> getSeatList();
    void onUserSeated(String account, int type);
    ArrayList<ChatRoomMessage> getMessages();
    /**
     * 请求切换阶段
     */
    boolean requestStageChange(int newState);
}
