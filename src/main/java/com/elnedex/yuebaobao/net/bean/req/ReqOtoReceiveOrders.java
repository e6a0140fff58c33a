/*
 * The same paged shape: int rows and rowStart, zero until the caller assigns them.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOtoReceiveOrders extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rows;
        public int rowStart;
    }
}
