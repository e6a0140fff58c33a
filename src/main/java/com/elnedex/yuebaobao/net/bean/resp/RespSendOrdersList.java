/*
 * One page of the user's chat room orders, each only an order id with its state.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 聊天室我的派单
 */
public class RespSendOrdersList {

    public int rowStart;
    public int rows;
    public List<ChatRoomOrderListEntity> chatRoomOrderList;

    public static class ChatRoomOrderListEntity {
        public String orderId;
        public String orderState;
    }
}
