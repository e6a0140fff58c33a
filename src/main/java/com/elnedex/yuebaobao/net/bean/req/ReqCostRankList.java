/*
 * Adds nothing to BaseReqEntity; the type alone identifies it.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCostRankList extends BaseReqEntity {
}
