/*
 * Pairs a profession name with its selection flag, false by default.
 */
package com.elnedex.yuebaobao.model;

public class ProfessionEntity {
    public String name;
    public boolean isSelect;
}
