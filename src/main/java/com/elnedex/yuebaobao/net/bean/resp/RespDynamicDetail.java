/*
 * Built from shapes defined elsewhere: images reuse RespDynamicList's DynamicImageInfoBean, and
 * DynamicCommentBean here is the base that RespCommentDynamic extends, so a newly posted comment
 * can be added straight into dynamicComment without copying.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 动态详情, paged by its comments.
 */
public class RespDynamicDetail {

    public int rowStart;
    public int rows;
    public List<DynamicCommentBean> dynamicComment;

    /**
     * The dynamic itself, beside its comments.
     */
    public String dynamicId;
    public String userId;
    public String nickName;
    public String headImg;
    public String sex;
    /**
     * age, costLevel and the three counts are ints, so a missing value reads as 0, not null.
     */
    public int age;
    public int costLevel;
    public String content;
    public int heartCount;
    public int commentCount;
    public int viewCount;
    /**
     * 是否点赞 1是 0否
     */
    public String isHeart;
    public List<RespDynamicList.DynamicListBean.DynamicImageInfoBean> dynamicImageInfo;

    /**
     * RespCommentDynamic inherits every field declared here, so adding or renaming one changes
     * that response too.
     */
    public static class DynamicCommentBean {
        public String commentId;
        public String userId;
        public String nickName;
        public String headImg;
        public String content;
        public String replyNickName;
    }
}
