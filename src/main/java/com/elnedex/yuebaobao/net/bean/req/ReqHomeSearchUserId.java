/*
 * Request filtering users by a profession code, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqHomeSearchUserId extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String identityId;//职业编号
    }
}
