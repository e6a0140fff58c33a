/*
 * Holds a contact listing: an attentionType string and a list of FriendEntity rows with profile
 * fields, plus login time and distance.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespMyContactList {

    public String attentionType;

    public List<FriendEntity> friendList;

    public static class FriendEntity {
        public String isAttention;
        public String nickName;
        public int age;
        public String sex;
        /**
         * costLevel is an int here, while RespLogin stores it as a String.
         */
        public int costLevel;
        public String headImg;
        public String descr;
        public String isVeritified;
        public String userId;
        //附近的人
        public long loginTime;
        public String distance;

        public String isOurUser;
    }
}
