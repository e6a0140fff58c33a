/*
 * Request with a dynamic id and an isHeart value held as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqHeartDynamic extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String dynamicId;
        public String isHeart;
    }
}
