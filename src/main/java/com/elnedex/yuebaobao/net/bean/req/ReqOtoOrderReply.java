/*
 * Paged request with only rows and rowStart, which default to 0 unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOtoOrderReply extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int rows;
        public int rowStart;
    }
}
