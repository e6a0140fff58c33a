/*
 * Request carrying one int money amount, zero when left unset.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatRoomDanmaku extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int money;
    }
}
