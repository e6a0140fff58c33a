/*
 * Paging request, rows from rowStart, for the given fromUserId.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqUserEvaluateList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String fromUserId;
        public int rows;
        public int rowStart;
    }
}
