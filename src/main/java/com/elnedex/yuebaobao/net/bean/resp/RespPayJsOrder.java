/*
 * Carries the payment parameters for a one-yuan order. data holds either the WeChat app-pay fields
 * or, for Alipay, the order string in payStr.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 网页一元单支付的返回
 */
public class RespPayJsOrder {

    /**
     * "aliDirectOneYuan" for Alipay, otherwise WeChat.
     */
    public String driverId;
    public DataEntity data;

    public static class DataEntity {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * Maps the JSON key "package", which is a Java keyword, onto this field.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
        /**
         * 支付宝订单串
         */
        public String payStr;
    }
}
