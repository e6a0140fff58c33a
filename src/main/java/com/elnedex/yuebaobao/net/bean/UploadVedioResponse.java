/*
 * Holds the vedioUrl string of a video upload result as a public field.
 */
package com.elnedex.yuebaobao.net.bean;

/**
 * 上传视频的返回
 */
public class UploadVedioResponse {

    public String vedioUrl;
}
