/*
 * Adds nothing to BaseReqEntity; all its state comes from the base class.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAppSearchInit extends BaseReqEntity {
}
