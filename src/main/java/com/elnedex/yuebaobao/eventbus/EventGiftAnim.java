/*
 * Pairs a gift entry from the system config with the chat room message that carried the gift.
 */
package com.elnedex.yuebaobao.eventbus;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;

public class EventGiftAnim {
	public RespSystemConfig.SysConfigEntity.GiftInfoEntity giftEntity;
	// 礼物信息
	public ChatRoomMessage chatRoomMsg;

}
