/*
 * Request carrying a roomId and the content string for that room.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendRoomCustomMsg extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String roomId;
        public String content;
    }
}
