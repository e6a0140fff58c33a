/*
 * Echoes the chat room's name and announcement as they were saved.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 修改聊天室资料的返回
 */
public class RespUpdateChatRoomInfo {

    public String roomName;
    public String roomAnnouncement;
}
