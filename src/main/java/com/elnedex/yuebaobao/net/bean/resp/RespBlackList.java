/*
 * Paged list of BlackListBean entries, each holding only userId, nickName and headImg, with
 * rowStart and rows as the window.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 黑名单
 */
public class RespBlackList {

    public int rowStart;
    public int rows;
    public List<BlackListBean> blackList;

    public static class BlackListBean {
        public String userId;
        public String nickName;
        public String headImg;
    }
}
