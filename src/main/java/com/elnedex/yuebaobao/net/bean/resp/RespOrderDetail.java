/*
 * Flat holder for one order's details: the other party's profile, the service and its unit, prices
 * and costs, scores and state strings, with no nested types or methods.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespOrderDetail {

    public String isAttention;
    public String serviceName;
    public String nickName;
    public int costLevel;
    public String serviceLevel;
    public int orderNum;
    public String sex;
    public String position;
    public String serviceId;
    public String headImg;
    public int orderPrice;
    public int age;
    public String description;
    public int orderType;
    public int actualCost;

    public String isDelete;
    public long startTime;
    public float averageScore;
    public String cost;
    public String orderId;
    public String userId;
    public String isShared;
    public String orderState;
    public String voucher;
    public String serviceUnit;
    public double serviceCharge;
    public double infoServiceCharge;
    public float appraisedAverageScore;
    public String appraisedCount;
    public float appraiseScore;

    /**
     * servicCharge is a float separate from the double serviceCharge above; they are two fields,
     * so setting one leaves the other unchanged.
     */
    public float servicCharge;
    public float discount;

}
