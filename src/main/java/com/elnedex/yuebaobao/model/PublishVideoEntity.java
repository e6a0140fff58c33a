/*
 * Describes a video to publish: title, tag, width and height, and the local and uploaded paths of
 * both the video and its screenshot.
 */
package com.elnedex.yuebaobao.model;

public class PublishVideoEntity {
    public String title;
    public String videoTag;
    public int videoWidth;
    public int videoHeight;
    /**
     * 本地视频及截图路径
     */
    public String videoPath;
    public String videoScreenImage;
    /**
     * 上传后的视频及截图地址
     */
    public String videoUploadPath;
    public String videoImageUploadPath;
}
