/*
 * Request carrying an int score together with type, toUserId, name and giftId as strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendScoreGift extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public int score;
        public String type;
        public String toUserId;
        public String name;
        public String giftId;
    }
}
