/*
 * Request adding nothing to BaseReqEntity.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqWithdrawConfig extends BaseReqEntity {
}
