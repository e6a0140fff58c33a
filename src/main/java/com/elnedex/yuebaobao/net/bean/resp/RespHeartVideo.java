/*
 * Reports the video's like state and its like count after the request.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 视频点赞的返回
 */
public class RespHeartVideo {

    /**
     * 是否点赞 "1"是 "0"否
     */
    public String isHeart;
    public int heartNum;
}
