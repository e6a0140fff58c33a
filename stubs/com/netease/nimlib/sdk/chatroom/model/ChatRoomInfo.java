// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/** A snapshot of the room taken when it was fetched or entered. */
public class ChatRoomInfo {
    private final String roomId;
    private final Map<String, Object> extension;
    private final int onlineUserCount;

    public ChatRoomInfo(String roomId, Map<String, Object> extension, int onlineUserCount) {
        this.roomId = roomId;
        this.extension = extension;
        this.onlineUserCount = onlineUserCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
