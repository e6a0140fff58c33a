/*
 * Rank board: beside my rankNum, rankChange and myCp, cpRankList holds pairs, each naming a from
 * user and a to user by id, nickName and headImg with its own int rankChange.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 守护榜
 */
public class RespCpRankList {

    /**
     * 我的排行, 0 means not on the board.
     */
    public int rankNum;
    /**
     * 排名变化: below 0 fell, 0 unchanged, above 0 rose.
     */
    public int rankChange;
    public MyCpBean myCp;
    public List<CpRankListBean> cpRankList;

    /**
     * Declares no fields, so myCp carries nothing that code can read.
     */
    public static class MyCpBean {
    }

    public static class CpRankListBean {
        public String fromUserId;
        public String fromNickName;
        public String fromHeadImg;
        public String toUserId;
        public String toNickName;
        public String toHeadImg;
        public int rankChange;
    }
}
