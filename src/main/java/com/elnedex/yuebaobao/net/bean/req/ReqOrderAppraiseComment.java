/*
 * Request carrying comment content for an orderAppraiseId together with a replyUserId, all
 * strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOrderAppraiseComment extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderAppraiseId;
        public String content;
        public String replyUserId;
    }
}
