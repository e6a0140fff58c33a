/*
 * Paged records; each DiamondGiftListBean gives userId, nickName and headImg, an int money and an
 * insdt long.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 钻石红包记录
 */
public class RespDiamondGiftList {

    public int rowStart;
    public int rows;
    public List<DiamondGiftListBean> diamondGiftList;

    public static class DiamondGiftListBean {
        public String userId;
        public String nickName;
        public String headImg;
        public int money;
        public long insdt;
    }
}
