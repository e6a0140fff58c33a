/*
 * No fields of its own; only BaseReqEntity state exists.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqGrabRedEnvelope extends BaseReqEntity {
}
