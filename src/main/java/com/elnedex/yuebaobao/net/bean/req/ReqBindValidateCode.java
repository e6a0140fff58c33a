/*
 * Request carrying only a phone number inside pre-built options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqBindValidateCode extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String phone;
    }
}
