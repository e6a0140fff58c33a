/*
 * Declares nothing beyond BaseReqEntity; its type alone marks the request.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqLoginOut extends BaseReqEntity {
}
