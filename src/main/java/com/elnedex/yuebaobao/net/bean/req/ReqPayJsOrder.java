/*
 * Request carrying orderId and driverId strings plus orderNum as an int.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqPayJsOrder extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int orderNum;
        public String orderId;
        public String driverId;
    }
}
