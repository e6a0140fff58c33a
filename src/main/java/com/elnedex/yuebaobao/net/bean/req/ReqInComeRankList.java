/*
 * No fields beyond BaseReqEntity; the class alone identifies it.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqInComeRankList extends BaseReqEntity {
}
