/*
 * Holds a dynamic's content and money, both as strings, plus its local and uploaded image paths.
 */
package com.elnedex.yuebaobao.model;

public class PublishDynamicEntity {
    public String content;
    public String money;
    /**
     * 本地图片路径
     */
    public String imagePath;
    /**
     * 上传后的图片地址
     */
    public String imageUploadPath;
}
