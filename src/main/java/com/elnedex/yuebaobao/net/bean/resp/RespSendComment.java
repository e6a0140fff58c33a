/*
 * The posted comment or barrage echoed back, with its reply target and the diamond balance after
 * posting.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 视频评论/弹幕的返回
 */
public class RespSendComment {

    public String commentId;
    public String content;
    /**
     * "1" 评论, "2" 弹幕. Set by the presenter after the call.
     */
    public String type;
    public String replyUserId;
    public String replyNickName;
    /**
     * 钻石余额
     */
    public int diamond;
}
