/*
 * Adds no fields to BaseReqEntity; only its type sets it apart.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatRoomList extends BaseReqEntity {
}
