// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.chatroom.constant;

/** GUEST: guests online; NORMAL: members above guest, online or not; ONLINE_NORMAL: those online. */
public enum MemberQueryType {
    GUEST, NORMAL, ONLINE_NORMAL
}
