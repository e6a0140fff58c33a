/*
 * Holds a type code from the three listed values and an isFirst flag.
 */
package com.elnedex.yuebaobao.model;

public class HomeRedEntity {
    /**
     * 0:晒一晒 1:分享 2:等待下一波
     */
    public int type;
    public boolean isFirst;
}
