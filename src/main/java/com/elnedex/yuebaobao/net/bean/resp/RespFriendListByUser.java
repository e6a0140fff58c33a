package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 朋友列表
 *
 */
/*
{
    friendList:[
    {
    "userId":"", 用户Id
    "nickName":"", 用户昵称
    "isAttention":"0", 是否关注 1是 0否
    "headImg":"Http", 头像
    "loginTime":20171113002422, 上次登录时间
    "isService",1
        "descr":"",
        "age":27,
        "isVeritified":1,
        "sex":1,
        "costLevel" :"" 等级

        },
        ]
        "attentionType":"" 1：互相关注 2：我的关注 3：我的粉丝
        }*/
public class RespFriendListByUser {
    /**
     * friendList : [{"headImg":"12313123","isAttention":"0","isService":"0","loginTime":20171113002422,"nickName":"","userId":""}]
     * attentionType : 1
     */

    public String attentionType;
    /**
     * A string code using the same "1"/"2"/"3" values as the ReqMyContactList constants.
     */
    public List<FriendListBean> friendList;

    public static class FriendListBean {
        /**
         * headImg : 12313123
         * isAttention : 0
         * isService : 0
         * loginTime : 20171113002422
         * nickName :
         * userId :
         * "descr":"",
         "age":27,
         "isVeritified":1,
         "sex":1,
         "costLevel" :"" 等级
         */
        public String headImg;
        public String isAttention;
        public String isService;
        /**
         * Needs a long because 14-digit values like the sample's exceed int's 2,147,483,647.
         */
        public long loginTime;
        public String nickName;
        public String userId;

        public String descr;
        public int age;
        public String isVeritified;
        /**
         * sex and isVeritified are strings here, while age and costLevel are ints.
         */
        public String sex;
        public int costLevel;
    }
}
