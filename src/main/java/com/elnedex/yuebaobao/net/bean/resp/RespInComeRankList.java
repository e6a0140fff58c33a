package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 贡献排行榜
 */
/*
{
    "rankNum":12,// 我的排行 如果没有上榜则为0
    "incomeRankList":[
    {
    "userId":"", 用户Id
    "nickName":"", 用户昵称
    "headImg":"", 头像
    "sex":"", 性别 1是男 2是女
    "costLevel":0, 等级
    "age":22, 年龄
    "descr":"", 描述
    "isAttention":0, 是否关注 1是 0否
    "totalCost":12, 总收益
    "isVeritified":"", 是否认现达人
    }
    ]
    }*/
public class RespInComeRankList {


    public int rankNum;
    public List<IncomeRankListBean> incomeRankList;

    public static class IncomeRankListBean {
        /**
         * userId :
         * nickName :
         * headImg :
         * costLevel : 0
         * isAttention : 0
         * totalCost : 12
         */

        public String userId;
        public String nickName;
        public String headImg;
        public int costLevel;
        /**
         * A string, so compare it with "1", not with 1.
         */
        public String isAttention;
        /**
         * An int here but a float in RespCostRankList.CostRankListBean, so a fractional total
         * cannot be held.
         */
        public int totalCost;
        public int age;
        public String descr;
        public String sex;
        public String isVeritified;
    }
}
