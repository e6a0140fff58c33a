/*
 * Request with no options of its own; it carries only what BaseReqEntity holds.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqMeInCome extends BaseReqEntity {
}
