/*
 * Bundles a type string, an int position and chat room list data into one object.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

public class EventChatRoomRefresh {
    public String type;
    public int position;
    public RespChatRoomList data;
}
