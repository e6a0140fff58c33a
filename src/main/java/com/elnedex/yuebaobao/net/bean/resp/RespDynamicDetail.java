package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 动态详情, paged by its comments.
 */
public class RespDynamicDetail {

    public int rowStart;
    public int rows;
    public List<DynamicCommentBean> dynamicComment;

    public static class DynamicCommentBean {
        public String commentId;
        public String userId;
        public String nickName;
        public String headImg;
        public String content;
        public String replyNickName;
    }
}
