/*
 * Request carrying an imageId string and a payMoney amount held as an int.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqPayDynamic extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String imageId;
        public int payMoney;
    }
}
