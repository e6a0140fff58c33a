/*
 * Paged order-list request whose int paging fields start at 0 and carry no other filter.
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * Q Chat 1v1
 */
public class ReqOtoSendOrders extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rows;
        public int rowStart;
    }
}
