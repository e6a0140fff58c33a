/*
 * One page of videos with the paging time stamps, the list owner on a single user's list, and the
 * latest comment entries. The video message list reuses the latest comment entry type for its
 * entries.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class RespVideoList {

    public int rowStart;
    public int rows;
    /**
     * Server time of this page, sent back with the next request.
     */
    public long timestamp;
    public long msgTimestamp;
    public List<VideoListEntity> vedioList;
    /**
     * The owner, on a single user's video list.
     */
    public UserInfoEntity userInfo;
    /**
     * Declared as ArrayList, as it is handed on to the video message screen as is.
     */
    public ArrayList<LatestCommentListBean> latestCommentList;

    /**
     * The list owner's profile, with whether the viewer follows them.
     */
    public static class UserInfoEntity {
        public String userId;
        public String nickName;
        public String headImg;
        /**
         * 是否关注 "1"是 "0"否
         */
        public String isAttention;
    }

    /**
     * type is an int here, unlike the string type codes in the video comment entries.
     */
    public static class LatestCommentListBean {
        /**
         * 1 自己评论的 2 别人评论自己的 3 最新评论
         */
        public int type;
        public String content;
        public String replyUserId;
        public String replyNickName;
        public String vedioId;
        public String vedioImage;
        public String userId;
        public String nickName;
        public String headImg;
        public long timeStamp;
    }
}
