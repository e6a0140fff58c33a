/*
 * Pairs a share id and name with an int image value.
 */
package com.elnedex.yuebaobao.model;

public class ShareEntity {
    public String shareId;
    public String shareName;
    public int shareImage;
}
