/*
 * Request adding nothing to BaseReqEntity; there is no options object.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRedEnvelopeInfo extends BaseReqEntity {
}
