package com.elnedex.yuebaobao.net.api;

import http.HttpBody;

import reactive.ApiCall;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description : 下载接口
 */

public class DownloadApi extends BaseApi {
    interface DownloadService {
        @Streaming
        @GET
        ApiCall<HttpBody> downloadStream(@Url String fileUrl);

        @Streaming
        @GET
        ApiCall<HttpBody> downloadFile(@Url String fileUrl);
    }

    public static ApiCall<HttpBody> downloadStream(String fileUrl) {
        return getDownloadRetrofit().create(DownloadService.class).downloadStream(fileUrl);
    }

    public static ApiCall<HttpBody> downloadFile(String fileUrl) {
        return getDownloadRetrofit().create(DownloadService.class).downloadFile(fileUrl);
    }
}
