/*
 * Evaluation request with order and service ids, content, isAnonymous as a string, an int score
 * that defaults to zero, and both user ids.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqEvalyateAdd extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderId;
        public String serviceId;
        public String content;
        public String isAnonymous;
        public int score;
        public String toUserId;
        public String fromUserId;
    }
}
