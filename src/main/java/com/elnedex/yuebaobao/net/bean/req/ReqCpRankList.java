/*
 * Bare BaseReqEntity subclass with no options object of its own.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCpRankList extends BaseReqEntity {
}
