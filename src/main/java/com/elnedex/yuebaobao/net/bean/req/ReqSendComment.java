/*
 * Request carrying comment content for a vedioId along with a replyUserId string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendComment extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String content;
        public String vedioId;
        public String replyUserId;
    }
}
