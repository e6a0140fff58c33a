/*
 * Request for another user's list, paged by rows and rowStart, which stay 0 unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOtherHot extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String otherUserId;
        public int rows;
        public int rowStart;
    }
}
