/*
 * Share request that names the target order by its id.
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * 分享
 */
public class ReqShare extends BaseReqEntity {
    public Option options = new Option();
    public static class Option{
        public String orderId;
    }
}
