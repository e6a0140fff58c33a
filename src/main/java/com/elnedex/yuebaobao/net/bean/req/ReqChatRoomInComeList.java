/*
 * Request scoped to one room id, with int rows and rowStart in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatRoomInComeList extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String roomId;
        public int rows;
        public int rowStart;
    }
}
