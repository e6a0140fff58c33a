/*
 * Holds no fields of its own, only what BaseReqEntity provides.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCleanDynamicMsg extends BaseReqEntity {
}
