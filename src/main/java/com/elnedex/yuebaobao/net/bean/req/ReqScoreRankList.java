/*
 * Request with no options; only BaseReqEntity's content is sent.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqScoreRankList extends BaseReqEntity {
}
