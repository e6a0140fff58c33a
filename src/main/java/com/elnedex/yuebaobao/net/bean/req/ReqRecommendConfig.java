/*
 * Request adding no fields to BaseReqEntity, so it has no options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRecommendConfig extends BaseReqEntity {
}
