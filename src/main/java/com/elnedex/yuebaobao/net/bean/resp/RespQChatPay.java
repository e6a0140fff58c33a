/*
 * Holds payment order ids and amounts plus a DataEntity of payment parameters, whose fields Gson
 * fills by name.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.google.gson.annotations.SerializedName;

public class RespQChatPay {

    public String serviceOrderId;
    public String driverId;
    public String orderId;
    public String productId;

    public int recharge;
    public int rechargeMoney;

    public DataEntity data;

    public static class DataEntity {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key package onto it.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
        public String payStr;
    }
}
