/*
 * Order-payment request: channel codes sit in constants, while options carries amounts and ids as
 * strings, with currency and app tag preset to "CNY" and "inchat".
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * 支付参数实体类
 */
public class ReqQChatPay extends BaseReqEntity {
    public static final String PAY_WECHAT = "weixinOTOWeb"; // 微信支付
    public static final String PAY_ALIPAY = "aliDirectOTO"; // 支付宝支付
    public static final String PAY_RECHARGE = "recharge"; // 充值

    public Option options = new Option();

    public static class Option {
        /**
         * A String, unlike the int payMoney in ReqPayOrder, so formatting the amount is left to
         * the caller.
         */
        public String actualCost; // 实际支付金额
        public String currencyType = "CNY"; // 币种
        public String driverId; // 商户号
        public String orderNum;
        public String otoOrderId; // 订单Id
        public String orderPrice;
        public String productId;
        public String vestType = "inchat"; // 所属app标识(固化app:inchat)
    }
}
