/*
 * Request with a vedioId and an isHeart value held as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqHeartVideo extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String isHeart;
        public String vedioId;
    }
}
