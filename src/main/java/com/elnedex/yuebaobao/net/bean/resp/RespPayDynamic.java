/*
 * Names the dynamic that was just paid for and the diamond balance left.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 付费查看动态图片的返回
 */
public class RespPayDynamic {

    public String dynamicId;
    /**
     * 支付后的钻石余额
     */
    public int diamond;
}
