/*
 * Fetches a file from any URL through the image Retrofit client rather than the common one, with a
 * new proxy built on each call. Both methods issue the same streamed GET: @Url supplies the target
 * in place of an annotated path, and @Streaming leaves the body unbuffered, so the subscriber has
 * to read and close the ResponseBody itself.
 */
package com.elnedex.yuebaobao.net.api;

import okhttp3.ResponseBody;

import rx.Observable;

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
        Observable<ResponseBody> downloadStream(@Url String fileUrl);

        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String fileUrl);
    }

    public static Observable<ResponseBody> downloadStream(String fileUrl) {
        return getImageRetrofit().create(DownloadService.class).downloadStream(fileUrl);
    }

    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        return getImageRetrofit().create(DownloadService.class).downloadFile(fileUrl);
    }
}
