/*
 * Request that declares no fields beyond BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSensitive extends BaseReqEntity {
}
