package com.elnedex.yuebaobao.net.bean;

/**
 * 上传文件的返回. No caller reads anything from it.
 */
public class UploadFileResponse {
}
