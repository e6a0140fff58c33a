package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 视频打赏的返回
 */
public class RespRewardVideo {

    /**
     * 打赏后的钻石余额
     */
    public int diamond;
}
