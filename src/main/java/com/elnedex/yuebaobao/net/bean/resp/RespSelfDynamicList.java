/*
 * One page of the user's own dynamics. Unlike the other dynamic lists, its entries use a nested
 * subclass that adds no fields.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 我的动态
 */
public class RespSelfDynamicList {

    public int rowStart;
    public int rows;
    public List<DynamicListBean> dynamicList;

    /**
     * Same entry as the dynamic list's, under its own type so this list's adapter and listeners
     * are typed to it.
     */
    public static class DynamicListBean extends RespDynamicList.DynamicListBean {
    }
}
