/*
 * Stores one session's unsent text together with its session type, a time and a status code. It is
 * filled by the full constructor or through the setters on an empty instance.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * Unsent text of one chat session.
 */
public class MsgDraftEntity {
    private Long id;
    /** 会话对方帐号 */
    private String account;
    /**
     * The session kind, stored as an int code.
     */
    private int sessionType;
    private String content;
    /**
     * A long time value; it is 0 after the empty constructor.
     */
    private long messageTime;
    /** NIM MsgStatusEnum 的值 */
    private int msgStatus;

    /**
     * Sets every field, including the id, which may be null.
     */
    public MsgDraftEntity(Long id, String account, int sessionType, String content, long messageTime, int msgStatus) {
        this.id = id;
        this.account = account;
        this.sessionType = sessionType;
        this.content = content;
        this.messageTime = messageTime;
        this.msgStatus = msgStatus;
    }

    /**
     * Leaves the id and strings null and the numbers at 0.
     */
    public MsgDraftEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }
}
