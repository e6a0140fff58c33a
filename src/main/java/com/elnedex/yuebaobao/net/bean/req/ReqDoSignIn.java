/*
 * No fields beyond BaseReqEntity; the class itself names the request.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqDoSignIn extends BaseReqEntity {
}
