/*
 * Two int fields, rowStart and rows, both 0 until filled.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * Paging fields shared by the one-to-one order lists.
 */
public class BaseOrderState {

    public int rowStart;
    public int rows;
}
