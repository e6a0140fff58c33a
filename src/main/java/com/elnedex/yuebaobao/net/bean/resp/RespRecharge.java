/*
 * Recharge order reply with the payment channel, the new order id and the Alipay order string.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 充值下单的返回
 */
public class RespRecharge {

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
