/*
 * Holds one mute flag for a chat room, false by default.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventMuteChatRoom {
    public boolean muteChatRoom;
}
