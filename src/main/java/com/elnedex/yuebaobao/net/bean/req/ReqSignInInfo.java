/*
 * Request adding no fields to BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSignInInfo extends BaseReqEntity {
}
