package com.elnedex.yuebaobao.net.bean.req;

/**
 * 闪聊基础配试
 */
public class ReqQChatSetup extends BaseReqEntity {
}
