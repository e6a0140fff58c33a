/*
 * Describes one invite media item: its type, local and remote paths, list position and upload
 * status; an unset uploadStatus is 0, outside the listed 3 to 6.
 */
package com.elnedex.yuebaobao.model;

public class InviteImageType {
    /**
     * 1:图片 2:视频
     */
    public int imageType;
    /**
     * 本地路径(视频为视频文件)
     */
    public String imagePath;
    public String imageUrl;
    public String videoUrl;
    public int position;
    /**
     * 3:等待上传 4:正在上传 5:上传成功 6:上传失败
     */
    public int uploadStatus;
}
