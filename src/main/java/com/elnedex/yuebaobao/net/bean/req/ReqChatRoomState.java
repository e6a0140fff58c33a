/*
 * Request carrying a room id plus its state and type, both held as strings rather than numbers.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatRoomState extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String roomId;
        public String roomState;
        public String roomType;
    }
}
