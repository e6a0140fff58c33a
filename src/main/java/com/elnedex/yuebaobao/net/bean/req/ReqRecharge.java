/*
 * Recharge request: four payment-type codes separate wallet top-ups from diamond purchases, and
 * options carry merchant, string amounts and preset currency and app tag.
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * 调用支付信息
 */
public class ReqRecharge extends BaseReqEntity {
    // 充值支付方式类型
    public static final String TYPE_WECHAT = "weixin"; // 微信
    public static final String TYPE_ALIPAY = "aliDirect"; // 支付宝
    /**
     * Each diamond variant is its base code with a suffix, e.g. "weixin" becomes "weixinDiamond".
     */
    public static final String TYPE_WECHAT_DIAMOND = "weixinDiamond"; // 购买钻石微信
    public static final String TYPE_ALIPAY_DIAMOND = "aliDirectDiamond"; // 购买钻石支付宝

    public Option options = new Option();

    public static class Option {
        public String driverId; // 商户号
        public String rechargeId; // 充值ID(0或空为新充值订单，非空为续支付订单)
        public String rechargeMoney; // 充值金额
        public String currencyType = "CNY"; // 币种
        public String ownMoney; // 所需用户实际支付码洋
        public String vestType = "inchat"; // 所属app标识(固化app:inchat)
    }
}
