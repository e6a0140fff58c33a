package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 "activeUserList": [
          {
                 "age": 0,
                 "costLevel": 0,
                 "headImg": "",
                 "isVeritified": "1",
                 "latestLoginTime": 20178102061622890,
                 "nickName": "",
                 "sex": "0",
                 "userId": ""
          }
   ],
 "recommendUserList": [
     {

       "age": 0, 年龄
       "costLevel": 0, 等级
       "headImg": "",头像
       "isVeritified": "1",是否认证达人 1是 2否
       "latestLoginTime": , 上一次登录时间
       "nickName": "",昵称
       "sex": "0",性别 1是男 2是女
       "userId": ""用户ID

     }
 ],
   "rowStart": 1,
    "rows":1,
      "timestamp":213123123
 */
public class RespActiveUserList {

    public List<ActiveUserListBean> activeUserList;
    public int rowStart;
    public int rows;
    public long timestamp;
    /**
     * Recommended users reuse ActiveUserListBean, so a field added there appears in both lists.
     */
    public List<ActiveUserListBean> recommendUserList;

    public static class ActiveUserListBean {
        public int age;
        public int costLevel;
        public String headImg;
        /**
         * Keep the field name as the response spells it. The mapping goes by name.
         */
        public String isVeritified;
        /**
         * Needs a long because the 17-digit sample value above overflows int's 2,147,483,647.
         */
        public long latestLoginTime;
        public String nickName;
        public String sex;
        public String userId;
    }
}
