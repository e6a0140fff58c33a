/*
 * Requests the current user's contact list, filtered by one attention type.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqMyContactList extends BaseReqEntity {
    public Option options = new Option();
    public static final String EACHOTHER = "1"; //互相关注
    public static final String MY_ATTENTION = "2"; //我的关注
    public static final String FANS_TYPE = "3"; //我的粉丝

    public static class Option {

        /**
         * Takes one of the three string constants declared above, "1", "2" or "3".
         */
        public String attentionType;
    }
}
