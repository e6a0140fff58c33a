/*
 * Names the rewarded task, alongside the points gained and the resulting balance.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 领取任务奖励的返回
 */
public class RespTaskReward {

    public String taskId;
    /**
     * 本次获得的积分
     */
    public int taskScore;
    /**
     * 领取后的积分余额
     */
    public int score;
}
