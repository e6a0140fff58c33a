package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 消费排行榜
 */
/*
{
    "rankNum":"1",//我的排行 未上榜为 0 上榜显示数字
    "myCp": {
    "fromUserId": "",
    "toUserId": "",
    "fromNickName": "",
    "toNickName": "",
    "fromHeadImg": "",
    "toHeadImg": "",
    "fromCostLevel": "99",
    "toCostLevel": "100",
    "fromSex":1, 绑定人性别 1是男 2是女
    "toSex": 2, 被绑定人性别 1是男 2是女
        "fromAge": 24, 绑定人年龄
        "fromIsVeritified":"", 绑定人是否认证达人 1是 0否
        "toIsVeritified":"" 被绑定人是否认证达人 1是 0否

    },
    costRankList:[
    {
    "userId": "",
    "nickName": "",
    "headImg": "",
    "totalCost": 100,
    costLevel "costLevel": 100,
    "sex":1, 用户性别 1是男 2是女
    "age": 24,用户Z年龄
    "isVeritified":"",用户是否认证达人 1是 0否
    "icon": "",图标
    "isService":0, 是否体验服务 1是 0否
    "isAttention":0, 是否关注 1是 0否
    "descr":""
    }
    ]
}
 */

public class RespCostRankList {


    /**
     * rankNum : 1
     * myCp : {"fromUserId":"","toUserId":"","fromNickName":"","toNickName":"","fromHeadImg":"","toHeadImg":"","fromCostLevel":"99","toCostLevel":"100","toSex":2}
     * costRankList : [{"userId":"","nickName":"","headImg":"","totalCost":100,"costLevel":100,"isService":0,"isAttention":0}]
     */

    public int rankNum;
    public MyCpBean myCp;
    public List<CostRankListBean> costRankList;

    public static class MyCpBean {
        /**
         * fromUserId :
         * toUserId :
         * fromNickName :
         * toNickName :
         * fromHeadImg :
         * toHeadImg :
         * fromCostLevel : 99
         * toCostLevel : 100
         * toSex : 2
         */

        public String fromUserId;
        public String toUserId;
        public String fromNickName;
        public String toNickName;
        public String fromHeadImg;
        public String toHeadImg;
        public int fromCostLevel;
        public int toCostLevel;
        public String fromSex;
        public String toSex;
        public int fromAge;
        /**
         * Declared as Object, unlike toIsVeritified, so callers must check its runtime type before
         * using it.
         */
        public Object fromIsVeritified;
        public String toIsVeritified;
    }

    public static class CostRankListBean {
        /**
         * userId :
         * nickName :
         * headImg :
         * totalCost : 100
         * costLevel : 100
         * isService : 0
         * isAttention : 0
         */

        public String userId;
        public String nickName;
        public String headImg;
        /**
         * A float here but an int in RespInComeRankList.IncomeRankListBean, so fractional totals
         * survive only in this list.
         */
        public float totalCost;
        public int costLevel;
        /**
         * isService and isAttention are strings, so compare them with "1", not with 1.
         */
        public String isService;
        public String isAttention;

        public int age;
        public String descr;
        public String sex;
        public String icon;
        public String isVeritified;
    }
}
