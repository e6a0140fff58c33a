/*
 * Holds an image path and an int type; the default type 0 is not the add-button code.
 */
package com.elnedex.yuebaobao.model;

public class ReportImageType {
    /**
     * 1:添加按钮
     */
    public int imageType;
    public String imagePath;
}
