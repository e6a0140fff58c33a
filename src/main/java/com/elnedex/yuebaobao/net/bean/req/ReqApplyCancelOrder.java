/*
 * Cancel request with user, order and service ids, a cashBackType, an explanation, a reason and an
 * image, all strings in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqApplyCancelOrder extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String userId;
        public String orderId;
        public String serviceId;
        public String cashBackType;
        public String cancelExplain;
        public String cancelReason;
        public String cancelImage;
    }
}
