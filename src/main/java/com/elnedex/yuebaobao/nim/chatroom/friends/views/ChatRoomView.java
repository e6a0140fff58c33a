/*
 * Contract for a chat room screen: other components push tips, received chat room messages, single
 * messages with an extra map and active items into it, and can refresh or clear it.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.views;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.chatroom.friends.listener.ChatRoomMemberListener;

import java.util.List;
import java.util.Map;

public interface ChatRoomView {

	void bindAction(ChatRoomMemberListener action);

	void showTip(String type, String message);

	void showMessages(List<ChatRoomMessage> messages);

	/**
	 * The extra map is passed beside the message, not inside it.
	 */
	void showMessageWithExtra(Map<String, Object> extra, ChatRoomMessage message);

	void showActiveItems(List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> activeItemEntities);

	void refresh();

	void clearAll();
}
