/*
 * Adds an orderList of OrderListEntity rows to whatever BaseOrderState declares. Each row holds
 * one order with the other party's profile, the service, price, income, scores, state, remark and
 * cancel reason.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespOtoReceiveOrders extends BaseOrderState {

    public List<OrderListEntity> orderList;

    public static class OrderListEntity {

        public String serviceName;
        public String orderState;
        public int costLevel;
        public long startTime;
        public String serviceId;
        public String serviceUnit;
        public String headImg;
        public String appraisedCount;
        public String sex;
        public String description;
        public float averageScore;
        public int orderNum;
        public String userId;
        public int actualCost;
        /**
         * appraisedAverageScore is a String here but a float in RespOrderDetail, so copying
         * between them needs a conversion.
         */
        public String appraisedAverageScore;
        public int age;
        public String orderId;
        public String nickName;
        public int orderPrice;
        public int orderIncome;
        public String serviceLevel;
        public float orderScore;
        public String serviceAppraise;
        public String position;
        public float discount;
        public String cancelReason;
        public String isAttention;
        public String cost;
        public String remark;


    }
}
