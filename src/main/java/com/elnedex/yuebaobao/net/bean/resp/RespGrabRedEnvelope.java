package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 抢系统红包的返回
 */
public class RespGrabRedEnvelope {

    /**
     * 抢到的金额, 0 when nothing was grabbed.
     */
    public int money;
}
