/*
 * Request with a plural toUserIds string and a single userId in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAllAttention extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String toUserIds;
        public String userId;
    }
}
