/*
 * Paged order list: rowStart and rows bound the window and orderList holds one OrderListEntity per
 * order, with startTime and orderTime as long values, an int orderNum and string fields for
 * display and state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 抢单中心
 */
public class RespAcceptOrderCenter {

    public int rowStart;
    public int rows;
    public List<OrderListEntity> orderList;

    public static class OrderListEntity {
        public String orderId;
        public String headImg;
        public String serviceName;
        /**
         * 抢单状态 "1" "2" "4"
         */
        public String robOrderState;
        public long startTime;
        public long orderTime;
        public int orderNum;
        public String serviceUnit;
        /**
         * Tag names joined by ",".
         */
        public String serviceTagName;
    }
}
