/*
 * Holds a follow or unfollow change for a user, with a video id, its view count and the page that
 * raised it.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventAttentionState {

    /**
     * 用户id
     */
    public String userId;
    /**
     * 关注状态 true true="关注";false="取消关注"
     */
    public String isAttention;
    /**
     * 视频观看数
     */
    public int viewCount;
    /**
     * 视频id
     */
    public String dynamicId;
    /**
     * 事件来源
     */
    public String eventSourcePage;

}
