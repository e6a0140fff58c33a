/*
 * Request declaring no fields; there is no options object.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqUnitarAttestationItem extends BaseReqEntity {
}
