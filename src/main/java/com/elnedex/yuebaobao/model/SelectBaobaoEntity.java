/*
 * Flat holder for a chosen user's profile, price and voucher figures, audio clip and playing flag,
 * and details of a related order.
 */
package com.elnedex.yuebaobao.model;

public class SelectBaobaoEntity {
    public String userId;
    public String nickName;
    public String headImg;
    public String image;
    public String sex;
    public int age;
    public String serviceLevel;
    public int lastPrice;
    public String voucherId;
    public int voucherMoney;
    public int actualCost;
    public String audio;
    public int audioTime;
    public boolean isPlayAudio;

    /**
     * The fields from here on describe an order: ids, service name, start time, price, unit and
     * count.
     */
    public String orderId;
    public String serviceId;
    public String serviceName;
    public long startTime;
    public int orderPrice;
    public String serviceUnit;
    public int makeOrderCount;
}
