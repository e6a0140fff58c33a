/*
 * Carries a chat room's name, show type and cover image; closeChatRoom starts as true unless the
 * sender clears it.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * ui通知修改聊天室介绍
 */
public class EventChatRoomThumb {
	public String name;
	public int showType;
	public String coverImage;
	public boolean closeChatRoom = true;
	public boolean show;
	/**
	 * 要关闭聊天室的roomid
	 */
	public String roomId;
}
