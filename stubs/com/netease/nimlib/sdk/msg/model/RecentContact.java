// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A session as the session list shows it, taken from its last message when it was queried. */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final long time;
    private final int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    /** The peer's account (P2P) or the team id. */
    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /** The last message's text. */
    public String getContent() {
        return content;
    }

    /** When the last message was made. */
    public long getTime() {
        return time;
    }

    /** Incoming messages of the session not read yet. */
    public int getUnreadCount() {
        return unreadCount;
    }
}
