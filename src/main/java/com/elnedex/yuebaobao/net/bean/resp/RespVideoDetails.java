/*
 * One page of a video's comments and barrages, with the comment and view counts. Comment entries
 * carry the author's profile, the reply target and the insdt time. Barrage entries carry less,
 * plus three fields the client fills in for drawing. The full video detail reply reuses the
 * comment entry type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 视频评论与弹幕
 */
public class RespVideoDetails {

    public String vedioId;
    public int rowStart;
    public int rows;
    public int commentCount;
    public int viewCount;
    public List<VedioCommentListEntity> vedioCommentList;
    /**
     * Barrages arrive in their own list beside the comments rather than mixed in with them.
     */
    public List<VedioBarrageListEntity> vedioBarrageList;

    public static class VedioCommentListEntity {
        public String commentId;
        /**
         * "1" 评论, "2" 弹幕
         */
        public String type;
        public String content;
        public String userId;
        public String nickName;
        public String headImg;
        public String sex;
        public int age;
        public int costLevel;
        public String replyUserId;
        public String replyNickName;
        public long insdt;
    }

    /**
     * Lighter than a comment entry: it has no nickname, sex, age, reply target or time.
     */
    public static class VedioBarrageListEntity {
        public String commentId;
        public String type;
        public String content;
        public String userId;
        public String headImg;
        public int costLevel;
        /**
         * The fields below are not sent by the server: the video screen sets them to draw the
         * barrage. head is transient so Gson leaves it alone.
         */
        public int textSize;
        public int headImageSize;
        public transient Bitmap head;
    }
}
