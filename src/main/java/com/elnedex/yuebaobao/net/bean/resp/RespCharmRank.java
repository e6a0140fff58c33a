/*
 * Paged list where each CharmRankListBean pairs userId, nickName and headImg with an int
 * costMoney, and rowStart and rows bound the page.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The users who spent on me, most first (MineHotListActivity).
 */
public class RespCharmRank {
    public int rowStart;
    public int rows;
    public List<CharmRankListBean> charmRankList;

    public static class CharmRankListBean {
        public String userId;
        public String nickName;
        public String headImg;
        public int costMoney;
    }
}
