/*
 * Holds one order message: which IM message and sender it came from, which signed-in user owns it,
 * when it arrived, and the order's id, state, review text and side. All fields are strings or
 * numbers that the entity never checks. It is built whole by the full constructor or filled
 * through the setters.
 */
package com.elnedex.yuebaobao.db.entity;

/**
 * One order message of the order message centre. The order fields are filled by Gson from the
 * message's "data" map; the msg* fields and userId from the IM message and the signed-in user.
 */
public class OrderMsgEntity {
    /**
     * Nullable Long record id.
     */
    private Long id;
    /** IM 消息 uuid */
    private String msgId;
    /** 发送方帐号 */
    private String msgAccount;
    /** 所属登录用户 */
    private String userId;
    /**
     * Message time as a long; 0 when not set.
     */
    private long msgTime;
    /**
     * The order this message is about.
     */
    private String orderId;
    /**
     * Order state kept as a string as received.
     */
    private String orderState;
    /** 评价内容，空为未评价 */
    private String appraise;
    /** "1" 表示下单方 */
    private String isSender;

    /**
     * Sets all nine fields at once; the id may be null.
     */
    public OrderMsgEntity(Long id, String msgId, String msgAccount, String userId, long msgTime, String orderId, String orderState, String appraise, String isSender) {
        this.id = id;
        this.msgId = msgId;
        this.msgAccount = msgAccount;
        this.userId = userId;
        this.msgTime = msgTime;
        this.orderId = orderId;
        this.orderState = orderState;
        this.appraise = appraise;
        this.isSender = isSender;
    }

    /**
     * Leaves every string null and msgTime at 0.
     */
    public OrderMsgEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgAccount() {
        return msgAccount;
    }

    public void setMsgAccount(String msgAccount) {
        this.msgAccount = msgAccount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public String getIsSender() {
        return isSender;
    }

    public void setIsSender(String isSender) {
        this.isSender = isSender;
    }
}
