/*
 * Request pairing a chatUserId with a serviceId inside pre-built options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqEachotherOrder extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String chatUserId;
        public String serviceId;
    }
}
