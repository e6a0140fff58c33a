/*
 * Request pairing a target user id with an int blackState that is zero unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqBlackResult extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String toUserId;
        public int blackState;
    }
}
