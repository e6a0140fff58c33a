/*
 * A BaseOrderState subclass with an orderList of order rows. Unlike the two other order-list row
 * types, its OrderListEntity implements Serializable, so a row can go into an Intent extra or
 * Bundle as a Serializable.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RespQChatAllOrderList extends BaseOrderState {

    public List<OrderListEntity> orderList;

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
     * removing a field changes that value, and rows serialized before the change then fail to
     * deserialize.
     */
    public static class OrderListEntity implements Serializable {

        public String serviceName;
        public String orderState;
        public int costLevel;
        public long startTime;
        public int actualCost;
        public String serviceId;
        public String serviceUnit;
        public String headImg;
        public String appraisedCount;
        public String sex;
        public String description;
        public float averageScore;
        public int orderNum;
        public String userId;
        public String appraisedAverageScore;
        public int age;
        public String orderId;
        public String nickName;
        public String serviceLevel;
        public int orderPrice;
        public int orderIncome;
        public String serviceAppraise;
        public String remark;
        public String cancelReason;
        public String cost;
        public String isAttention;
        public String position ;
        public float orderScore;
        public float discount;
    }
}
