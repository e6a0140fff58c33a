/*
 * Has the same shape as RespOtoReceiveOrders: a BaseOrderState subclass with an orderList of order
 * rows. Its row type carries the same field names plus otoOrderId, in a separate class.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespOtoSendOrders extends BaseOrderState {

    public List<OrderListEntity> orderList;

    public static class OrderListEntity {

        public String userId;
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
        public int actualCost;
        public String appraisedAverageScore;
        public int age;
        public String orderId;
        public String nickName;
        /**
         * Sits beside orderId, so each row carries two ids; RespQChatMatch also exposes an
         * otoOrderId.
         */
        public String otoOrderId;
        public int orderPrice;
        public int orderIncome;
        public float orderScore;
        public String serviceAppraise;
        public String isAttention;
        public String cancelReason;
        public String cost;
        public String remark;
        public String position;
        public float discount;
        public String serviceLevel;
    }
}
