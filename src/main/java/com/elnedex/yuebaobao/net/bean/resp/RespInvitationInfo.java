/*
 * One page of invited users, plus the running totals. The totals arrive as digit strings, so they
 * must be parsed before any arithmetic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 我的邀请
 */
public class RespInvitationInfo {

    public int rowStart;
    public int rows;
    /**
     * 累计奖励, in fen, as a digit string.
     */
    public String totalRewards;
    /**
     * 邀请人数, as a digit string.
     */
    public String inviteCount;
    public List<InviteListBean> inviteList;

    public static class InviteListBean {
        public String userId;
        public String nickName;
        public String headImg;
        public long insdt;
    }
}
