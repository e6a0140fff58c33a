/*
 * Request carrying orderId, userId and voucherId; orderPrice is sent as a string while actualCost
 * is an int.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSelectBaobao extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderId;
        public String userId;
        public String orderPrice;
        public String voucherId;
        public int actualCost;
    }
}
