/*
 * Stops sharing one order, identified by otoOrderId, and flags whether a timeout triggered the
 * call.
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * 停止分享订单
 */
public class ReqQChatStop extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String otoOrderId;
        public String isTimeOut;//是否是超时调用1是0否
    }
}
