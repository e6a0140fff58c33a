/*
 * Flat holder for the fields a system notice message can carry, covering orders, profile edits,
 * rooms, gifts, recharge totals and invitation counts. Unset strings stay null and unset numbers
 * stay zero. The from* and to* groups describe two different users, and each modify* value sits
 * beside a status string and an old* value.
 */
package com.elnedex.yuebaobao.model;

public class SystemNoticeMsgEntity {
	
	// 用户首次购买还是续费
	public String buyTime;
	
	/**
	 * Held as a string, as is curCostLevel, so any numeric use needs parsing first.
	 */
	public String costList;
	
	public String curCostLevel;
	
	// 余额流失提示内容
	public String description;
	
	// 用户当前钻石数
	public int diamond;
	
	/**
	 * Ages and sex are strings in both the from* and to* groups, unlike the int counters.
	 */
	public String fromAge;
	
	public String fromHeadImg;
	
	public String fromNickName;
	
	public String fromSex;
	
	public String fromUser;
	
    public int giftMoney;
	
	public String giftType;
	
	// 用户自己头像
	public String headImg;
	
	// 好友给自己充值多少成功
	public int invitationRechage;
	
	// 邀请多少名好友注册成功
	public int invitationSuccess;
	
	/**
	 * Pairs with modifyDescrStatus and oldDescr; the head image and nickname fields follow the
	 * same three-part pattern.
	 */
	public String modifyDescr;
	
	public String modifyDescrStatus;
	
	public String modifyHeadImg;
	
	public String modifyHeadImgStatus;
	
	public String modifyNickName;
	
	public String modifyNickNameStatus;
	
	// 订单消息个数
	public int msgOrder;
	
	// 订单操作消息个数
	public int msgQOrder;
	
	// 系统消息时间戳
	public long msgTimeStamp;

	//1\<id>#2授予蓝V\<userId>,3\<nickName>,5\<$recharge>,4\<dateline>#
	public String msgType;
	
	// 动态未读个数
	public int msgDynamic;
	
	// 视频未读个数
	public int msgVideo;
	
	public String nickName;
	
	public String oldDescr;
	
	public String oldHeadImg;
	
	public String oldNickName;
	
	public String orderId;

	public String orderState;
	
	public String otoOrderId;
	
	/**
	 * All three prices are strings rather than numbers.
	 */
	public String price15;
	
	public String price30;
	
	public String price60;
	
	public String productId;
	
	// 用户所有充值+后台手动修改+系统赠送
	public int recharge;
	
	public String redPackageId;
	
	public String roomAnnouncement;
	
	public String roomExt;
	
	public String roomId;
	
	public String roomName;

	public String roomState;
	
	public String roomType;
	
	public String sendGiftHeadImg;

	// sendMessageService 广播固定值
	public String subTaskId;
	
	// 随机增加时间minute
	public int supplementTime;
	
	// 注册图片还原service状态 TaskType=000019 TargetType=SERVICE
	public String taskId;
	
	public String toAge;
	
	public String toHeadImg;
	
	public String toNickName;
	
	public String toSex;
	
	public String toUser;
	
	public String toUserId;
	
	public int totalDiamond;
	
	public int totalRecharge;
	
	// 用户当前蓝v奖励值 rechage = 前台显示值*60
	public int userGetMoney;

	// 1首充20钻石红包接口 oto没用过的字段
	public int voucherShow;
	
}
