/*
 * Asks for another user's relationship list, with attentionType selecting the kind of
 * relationship.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqFriendListByUser extends BaseReqEntity {
    public Option options = new Option();

    public static class Option {
        public String attentionType;//1：互相关注 2：我的关注 3：我的粉丝
        public String otherUserId;//要查看用户的id
    }
}
