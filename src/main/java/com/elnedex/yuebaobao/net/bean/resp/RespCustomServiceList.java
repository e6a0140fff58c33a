/*
 * Unpaged list; each CustomServiceListBean carries only headImg, nickName and descr strings.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 客服列表
 */
public class RespCustomServiceList {

    public List<CustomServiceListBean> customServiceList;

    public static class CustomServiceListBean {
        public String headImg;
        public String nickName;
        public String descr;
    }
}
