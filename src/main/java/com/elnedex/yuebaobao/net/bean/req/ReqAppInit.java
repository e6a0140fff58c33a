/*
 * Request carrying only the inherited common block plus an empty options object.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAppInit extends BaseReqEntity {

    public Option options = new Option();
    public static class Option {

    }
}
