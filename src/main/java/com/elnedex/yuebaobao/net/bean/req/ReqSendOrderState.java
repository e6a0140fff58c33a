/*
 * Request carrying orderId, roomId and the orderState value, all three as strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendOrderState extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderId;
        public String roomId;
        public String orderState;
    }
}
