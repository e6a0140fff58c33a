/*
 * Request with nothing beyond what BaseReqEntity holds.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSystemConfig extends BaseReqEntity {
}
