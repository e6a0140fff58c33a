/*
 * Paged order-list request: rowStart and rows are ints defaulting to 0.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqQChatAllOrderList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rowStart;
        public int rows;
    }
}
