/*
 * One page of order records, used for both placed and received orders. Each entry carries the
 * order's state and, once the order has been evaluated, its appraisal and score.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 下单记录 / 接单记录
 */
public class RespMakeOrderRecordList {

    public int rowStart;
    public int rows;
    public List<OrderListEntity> orderList;

    public static class OrderListEntity {
        public String orderId;
        public String orderState;
        /**
         * 评价内容, empty when not yet evaluated.
         */
        public String serviceAppraise;
        public float orderScore;
    }
}
