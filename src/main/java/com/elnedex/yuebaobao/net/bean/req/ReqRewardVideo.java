/*
 * Rewards a video with a gift id and a money amount, both held as strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRewardVideo extends BaseReqEntity {
    public Option options = new Option();
    public static class Option{
        public String vedioId;
        public String money;
        public String giftId;
    }
}
