/*
 * Room income leaderboard: a room id, paging ints, a total and per-user cost entries; CostTopBean
 * wraps a separate top list of the same entry type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 收入排行榜 贡献榜
 */
public class RespChatRoomInComeList {

    public String roomId;
    public int rows;
    public int rowStart;
    public int totalCostMoney;
    public List<CostListBean> costList;

    public static class CostTopBean extends BaseResponseEntity {
        public List<CostListBean> topList;
    }

    public static class CostListBean extends BaseResponseEntity {
        public int age;
        public String descr;
        public String headImg;
        public String nickName;
        public String sex;
        public String userId;
        public int costMoney;
        /**
         * A per-entry total beside costMoney, distinct from the outer class's own totalCostMoney.
         */
        public int totalCostMoney;
        public int cost_level;


    }
}
