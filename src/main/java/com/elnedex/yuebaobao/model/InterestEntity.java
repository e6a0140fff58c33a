/*
 * Pairs an interest name with its selection flag, false by default.
 */
package com.elnedex.yuebaobao.model;

public class InterestEntity {
    public String name;
    public boolean isSelect;
}
