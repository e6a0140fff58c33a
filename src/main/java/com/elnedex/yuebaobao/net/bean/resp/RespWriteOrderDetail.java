/*
 * A broadcast order as providers see it: the sender's id, nickname and avatar, the skill with its
 * level and sex requirements as digit strings, start time, count, position, description and state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 派单详情 (/api/order/getSendOrderInfo): the broadcast order with its sender's public fields.
 */
public class RespWriteOrderDetail {
    public String orderId;
    public String userId;
    public String nickName;
    public String headImg;
    public String serviceId;
    public String serviceName;
    /** 等级要求 0 不限 1 初级 2 中级 3 高级 */
    public String serviceLevel;
    /** 性别要求 0 不限 1 帅哥 2 美女 */
    public String sex;
    public long startTime;
    public int orderNum;
    public String position;
    public String description;
    public String orderState;
    public long orderTimeStamp;
}
