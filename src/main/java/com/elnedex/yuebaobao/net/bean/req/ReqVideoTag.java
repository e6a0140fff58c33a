/*
 * Request with no fields beyond BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqVideoTag extends BaseReqEntity {
}
