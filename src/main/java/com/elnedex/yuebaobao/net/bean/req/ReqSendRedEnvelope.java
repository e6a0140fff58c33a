/*
 * Transfer request to toUserId carrying description, gift id, amount and room user id, all
 * strings, with type selecting its kind.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendRedEnvelope extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String toUserId;
        public String type; // 送礼或充值 0充值，1送礼

        public String description;
        public String giftId;
        public String money;
        public String roomUserId;
    }
}
