package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 送积分礼物的返回
 */
public class RespSendScoreGift {

    /**
     * 送出的积分
     */
    public int score;
    /**
     * 剩余积分
     */
    public int remainScore;
}
