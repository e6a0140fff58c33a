/*
 * Request with a dynamic id, a replyUserId that stays null unless set, and the comment content.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCommentDynamic extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String dynamicId;
        public String replyUserId;
        public String content;
    }
}
