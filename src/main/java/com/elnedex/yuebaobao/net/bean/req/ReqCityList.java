/*
 * Declares nothing beyond BaseReqEntity; the class alone marks the request.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqCityList extends BaseReqEntity {
}
