/*
 * Switches push for one service on or off, sending isOpen as "0" or "1".
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * 闪聊推送消息
 */
public class ReqQChatPush extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String isOpen; //0:否 1:是
    }
}
