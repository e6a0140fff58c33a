/*
 * Holds payment-channel and recharge codes plus an options block with amount, merchant and order
 * id; currency "CNY" and app tag "inchat" are preset.
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * 支付参数实体类
 */
public class ReqPayOrder extends BaseReqEntity {
    public static final String PAY_WECHAT = "weixinServiceWeb";
    public static final String PAY_ALIPAY = "aliDirectService";
    public static final String PAY_RECHARGE = "recharge"; // 充值

    public Option options = new Option();

    public static class Option {
        /**
         * An int, so amounts with a fractional part cannot be expressed here.
         */
        public int payMoney; // 订单金额
        public String currencyType = "CNY"; // 币种
        public String driverId; // 商户号
        public String serviceOrderId; // 订单Id
        public String vestType = "inchat"; // 所属app标识(固化app:inchat)
    }
}
