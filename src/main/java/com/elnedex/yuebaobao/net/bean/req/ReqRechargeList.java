/*
 * Request with no options field; everything it sends comes from BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRechargeList extends BaseReqEntity {
}
