/*
 * Has no options field; only BaseReqEntity state is present.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCustomServiceList extends BaseReqEntity {
}
