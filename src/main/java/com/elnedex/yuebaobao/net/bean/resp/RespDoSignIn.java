package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 签到的返回
 */
public class RespDoSignIn {

    /**
     * 连续签到天数, 7 is a full week.
     */
    public int signInDay;
    /**
     * 签到后的积分余额
     */
    public int signInScore;
    /**
     * 本次签到获得的积分, a digit string.
     */
    public String signInReward;
}
