/*
 * Request pairing a phone number with a pwd string in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqLogin extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String phone;
        public String pwd;
    }
}
