/*
 * The order just broadcast: its skill, start time, unit and count, the price for each provider
 * level, the broadcast time, and how many providers were notified.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 派单的返回, kept in AppSession while the order is open.
 */
public class RespWriteOrder {

    public String orderId;
    public String serviceId;
    public String serviceName;
    public long startTime;
    public String serviceUnit;
    public int orderNum;
    /**
     * 初级/中级/高级服务者的价格
     */
    public int juniorPrice;
    public int middlePrice;
    public int seniorPrice;
    /**
     * 派单时间, in milliseconds.
     */
    public long orderTimeStamp;
    /** 通知到的服务者人数 */
    public int sendNum;
}
