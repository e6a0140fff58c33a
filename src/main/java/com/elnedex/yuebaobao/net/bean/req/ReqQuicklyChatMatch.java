/*
 * Match request naming a service and sex; isShare and talkType choose sharing and targeting, and
 * talkType is 0 unless set.
 */
package com.elnedex.yuebaobao.net.bean.req;

/**
 * Q Chat 1v1
 */
public class ReqQuicklyChatMatch extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String serviceId;
        public String sex;
        public String isShare;//0:不分享给女神1：分享给女神
        public int talkType;//0:跟指定女神聊 1:向女神随机群发
    }
}
