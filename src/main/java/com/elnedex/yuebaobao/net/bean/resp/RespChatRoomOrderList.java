/*
 * Paged list whose entries carry nothing but a roomId; rowStart and rows give the window.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 聊天室派单中心
 */
public class RespChatRoomOrderList {

    public int rowStart;
    public int rows;
    public List<ChatRoomOrderListBean> chatRoomOrderList;

    public static class ChatRoomOrderListBean {
        public String roomId;
    }
}
