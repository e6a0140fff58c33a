/*
 * Pairs a share name with a boolean result flag.
 */
package com.elnedex.yuebaobao.model;

public class PublishShareEntity {
    public String shareName;
    public boolean result;
}
