/*
 * Carries a video's like state as a string, together with its current comment, like, view and
 * reward counts.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventVideoHeartState {


    /**
     * 视频id
     */
    public String vedioId;
    /**
     * 点赞状态 true="点赞";false="取消点赞"
     */
    public String isHeart;
    /**
     * 视频评论数
     */
    public int commentNum;
    /**
     * 视频点赞数
     */
    public int heartNum;

    /**
     * 视频观看数
     */
    public int viewCount;

    /**
     * 视频获得打赏数量
     */
    public int rewardTotal;

}
