/*
 * Empty subclass of BaseReqEntity; its type is its only distinction.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCleanVedioMsg extends BaseReqEntity {
}
