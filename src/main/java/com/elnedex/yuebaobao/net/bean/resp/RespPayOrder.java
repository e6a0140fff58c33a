/*
 * Order payment reply: the channel in driverId, the paid order's id and the Alipay order string.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 订单支付的返回
 */
public class RespPayOrder {

    public String driverId;
    public String orderId;
    public DataEntity data;

    public static class DataEntity {
        /**
         * 支付宝订单串
         */
        public String payStr;
    }
}
