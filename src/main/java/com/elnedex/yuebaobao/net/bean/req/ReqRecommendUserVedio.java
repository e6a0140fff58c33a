/*
 * Request with no fields of its own beyond BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRecommendUserVedio extends BaseReqEntity {
}
