/*
 * Request pairing an order id with a service id in pre-created options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAcceptWriteOrder extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderId;
        public String serviceId;
    }
}
