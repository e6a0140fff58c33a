/*
 * Holds a chat room UI action: tag takes one of the TAG_ constants below, alongside a user id, a
 * name and a visibility value.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventChatRoomState {

	/** 发送家族红包点击 */
	public static final int TAG_SEND_RED_DIALOG = 1;
	/** 打开送礼物界面点击 */
	public static final int TAG_GIFTPANEL = 2;
	/** 打开弹幕输入框 */
	public static final int TAG_DANMU_INPUT_VISIBLE = 3;
	/** 请求上麦 */
	public static final int TAG_REQUEST_MIC = 4;

	public String userId;

	public int tag;

	public String name;

	public int visible;

}
