/*
 * Carries an image upload result: an HD image address readable only through its getter, plus a
 * public int position that is zero unless set.
 */
package com.elnedex.yuebaobao.net.bean;

/**
 * 上传图片的返回
 */
public class UploadImageResponse {

    /**
     * Not sent by the server: ImageUploader sets it to the index of the uploaded file.
     */
    public int position;

    /**
     * 高清图地址
     */
    private String imgHD;

    public String getImgHD() {
        return imgHD;
    }
}
