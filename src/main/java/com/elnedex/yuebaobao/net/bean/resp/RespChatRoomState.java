/*
 * Carries two strings only, channelId and roomName, with no status field.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 聊天室状态更新的返回
 */
public class RespChatRoomState {

    public String channelId;
    public String roomName;
}
