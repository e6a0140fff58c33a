/*
 * Request carrying roomId plus roomName, roomAnnouncement and roomExt, all strings that stay null
 * unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqUpdateChatRoomInfo extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String roomId;
        public String roomName;
        public String roomAnnouncement;
        public String roomExt;
    }
}
