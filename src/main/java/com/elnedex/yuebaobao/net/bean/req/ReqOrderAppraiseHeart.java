/*
 * Request carrying an orderAppraiseId and an isHeart flag, both passed as strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOrderAppraiseHeart extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String orderAppraiseId;
        public String isHeart;
    }
}
