/*
 * Uploads local images, audio, video and other files. Each single-file method wraps the file at
 * the given path as the request body and derives a pipe-separated descriptor from its name. It
 * sends that descriptor in the oua header through getUploadRetrofit(). Only the default suffix,
 * used when the name has no dot, differs between kinds, plus lowercasing for images. uploadImages
 * instead delegates to ImageUploader and gathers its replies on the main thread into one success
 * or failure callback.
 */
package com.elnedex.yuebaobao.net.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.elnedex.yuebaobao.net.ImageUploader;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.bean.UploadAudioResponse;
import com.elnedex.yuebaobao.net.bean.UploadFileResponse;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.UploadVedioResponse;
import com.elnedex.yuebaobao.util.DeviceUtils;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class UploadApi extends BaseApi {

    /**
     * 上传图片
     * 传本地图片的路径
     */
    public static Observable<UploadImageResponse> uploadImage(String filePath) {
        // No existence check happens here; a missing or unreadable path surfaces only when OkHttp
        // writes the body during the request.
        File file = new File(filePath);
        String name = getImageName(file);
        // The body is the file's bytes as-is under this content type; name and suffix travel in
        // the oua header, not in a form part.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; boundary=AaB03x"), file);
        return UploadApi.getUploadRetrofit().create(UploadService.class)
                .postImage(name,fileBody);
    }

    /**
     * 上传声音
     */
    public static Observable<UploadAudioResponse> uploadAudio(String filePath) {
        File file = new File(filePath);
        String name = getAudioName(file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; boundary=AaB03x"), file);
        return UploadApi.getUploadRetrofit().create(UploadService.class)
                .postAudio(name,fileBody);
    }

    /**
     * 上传视频
     */
    public static Observable<UploadVedioResponse> uploadVideo(String filePath) {

        File file = new File(filePath);
        String name = getVideoName(file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; boundary=AaB03x"), file);
        return UploadApi.getUploadRetrofit().create(UploadService.class)
                .postVideo(name,fileBody);
    }

    /**
     * 上传文件
     */
    public static Observable<UploadFileResponse> uploadFile(String filePath) {

        File file = new File(filePath);

        //获取文件名
        String name = getFileName(file);

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data; boundary=AaB03x"), file);
        return UploadApi.getUploadRetrofit().create(UploadService.class)
                .postFile(name,fileBody);
    }

    /**
     * 上传多张图片
     * @param callback
     * @param files
     */
    public static void uploadImages(ArrayList<String> files, final UploadCallback callback) {

        // Filled only from handleMessage, which runs on the main looper, so adds happen on one
        // thread.
        final List<UploadImageResponse> results = new ArrayList<>();

        ImageUploader imageUploader = new ImageUploader();
        // Each message is expected to carry one UploadImageResponse in obj. The callback fires
        // once, when the number of replies equals files.size(). Replies are kept in arrival order,
        // not necessarily file order.
        imageUploader.uploadImages(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UploadImageResponse response = ((UploadImageResponse)msg.obj);
                results.add(response);

                // 全部返回后才回调; 任一图片无高清地址则视为失败
                if (results.size() == files.size()) {
                    // A single reply with an empty or null imgHD fails the whole batch. For
                    // example, with 3 files where the second lacks imgHD, onFailure is called and
                    // no results are delivered.
                    boolean isSuccuss = true;
                    for (UploadImageResponse resp : results) {
                        if (TextUtils.isEmpty(resp.getImgHD())) {
                            isSuccuss = false;
                        }
                    }
                    if (isSuccuss) {
                        callback.onSuccess(results);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        }, files);
    }

    /**
     * 图片头生成
     * @param file
     */
    private static String getImageName(File file) {
        // Splits on literal dots and takes the last piece as the suffix. "Photo.JPG" keeps its
        // name and gets suffix "jpg" after lowercasing. "a.b.png" gets "png", and "photo" becomes
        // "photo.jpg" with suffix "jpg".
        String fileName = file.getName();
        String fileSuff = "jpg";
        try {
            String[] fileNames = fileName.split("\\.");
            if (fileNames.length <= 1 ) {
                fileName += "." + "jpg";
            } else {
                fileSuff = fileNames[fileNames.length - 1];
            }
        } catch (Exception e) {
            fileSuff = "jpg";
        }

        // Only the image suffix is lowercased; the audio, video and file suffixes keep their case.
        return buildUploadHeader(fileName, fileSuff.toLowerCase());
    }

    /**
     * Same splitting as getImageName with "amr" as the default, e.g. "voice" is sent as
     * "voice.amr" with suffix "amr".
     */
    private static String getAudioName(File file) {
        String fileName = file.getName();
        String fileSuff = "amr";
        try {
            String[] fileNames = fileName.split("\\.");
            if (fileNames.length <= 1 ) {
                fileName += "." + "amr";
            } else {
                fileSuff = fileNames[fileNames.length - 1];
            }
        } catch (Exception e) {
            fileSuff = "amr";
        }

        return buildUploadHeader(fileName, fileSuff);
    }

    /**
     * Default suffix is "mp4" when the name contains no dot.
     */
    private static String getVideoName(File file) {
        String fileName = file.getName();
        String fileSuff = "mp4";
        try {
            String[] fileNames = fileName.split("\\.");
            if (fileNames.length <= 1 ) {
                fileName += "." + "mp4";
            } else {
                fileSuff = fileNames[fileNames.length - 1];
            }
        } catch (Exception e) {
            fileSuff = "mp4";
        }

        return buildUploadHeader(fileName, fileSuff);
    }

    /**
     * Default suffix is "log", e.g. "crash" is sent as "crash.log" with suffix "log".
     */
    private static String getFileName(File file) {
        String fileName = file.getName();

        String fileSuff = "log";
        try {
            String[] fileNames = fileName.split("\\.");
            if (fileNames.length <= 1 ) {
                fileName += "." + "log";
            } else {
                fileSuff = fileNames[fileNames.length - 1];
            }
        } catch (Exception e) {
            fileSuff = "log";
        }

        return buildUploadHeader(fileName, fileSuff);
    }

    @NonNull
    private static String buildUploadHeader(String fileName, String fileSuff) {
        StringBuilder builder = new StringBuilder();
        builder.append("1.0.3").append("|")
                .append("android").append("|")
                .append(DeviceUtils.getChannel(null)).append("|")
                .append(SessionInfo.getDeviceId()).append("|")
                .append(fileName).append("|")
                .append(fileSuff);
        return builder.toString();
    }

    /**
     * Each media kind posts to its own path with the descriptor in the oua header and the file
     * bytes as the body.
     */
    interface UploadService {
        //上传图片
        @POST("/api/img/upload")
        Observable<UploadImageResponse> postImage(@Header("oua") String name,
                                           @Body RequestBody fileBody);

        //上传音频
        @POST("/api/audio/upload")
        Observable<UploadAudioResponse> postAudio(@Header("oua") String name,
                                           @Body RequestBody fileBody);

        //上传视频
        @POST("/api/vedio/upload")
        Observable<UploadVedioResponse> postVideo(@Header("oua") String name,
                                           @Body RequestBody fileBody);

        //上传文件
        @POST("/api/file/upload")
        Observable<UploadFileResponse> postFile(@Header("oua") String name,
                                         @Body RequestBody fileBody);
    }

    /**
     * onSuccess receives all replies only when every one carries an imgHD; onFailure takes no
     * details.
     */
    public interface UploadCallback {
        void onFailure();
        void onSuccess(List<UploadImageResponse> files);
    }
}
