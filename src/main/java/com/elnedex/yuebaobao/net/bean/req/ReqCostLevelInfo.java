/*
 * Declares no fields; everything comes from BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCostLevelInfo extends BaseReqEntity {
}
