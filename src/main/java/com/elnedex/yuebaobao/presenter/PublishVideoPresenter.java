/*
 * Publishes a video through a chain of three requests. uploadVideo sends the local video file,
 * uploadScreenImage then sends the cover image, and submitVideo posts the metadata with both
 * returned URLs. The PublishVideoEntity passed into uploadVideo is carried and filled in along the
 * way, so submitVideo relies on videoUploadPath and videoImageUploadPath having been set by the
 * earlier steps. loadTags separately fetches the tag list for the view. Each chain starts with
 * hideLoading, and each point where it stops calls showLoading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.PublishVideoEntity;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.UploadVedioResponse;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VideoTagView;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.Observable;

public class PublishVideoPresenter implements BasePresenter<VideoTagView> {
    private VideoTagView view;

    @Override
    public void onResume() {

    }

    public void setView(VideoTagView view) {
        this.view = view;
    }

    public void loadTags() {

        // Errors reach neither the tag display nor a toast; both failure callbacks only call
        // showLoading.
        view.hideLoading();
        VideoApi.fetchVideoTag().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVideoTag>() {
                    @Override
                    public void onResult(RespVideoTag result) {

                        view.showLoading();
                        view.showVideoTag(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

                        view.showLoading();
                    }

                    @Override
                    public void showError(String error) {

                        view.showLoading();
                    }
                });
    }

    @Override
    public void onPause() {

    }

    public void uploadVideo(final PublishVideoEntity entity) {

        view.hideLoading();

        Observable<UploadVedioResponse> obs;
        // Uploads on a fresh thread per call, with callbacks returned on the main thread.
        obs = UploadApi.uploadVideo(entity.videoPath);

        obs
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadVedioResponse>() {
                    @Override
                    public void onResult(final UploadVedioResponse obj) {

                        // onResult already runs on the main thread, but posting to the main
                        // handler moves the field write and the start of the cover upload into a
                        // later message on that thread, after this callback returns.
                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {

                                entity.videoUploadPath = obj.vedioUrl;
                                uploadScreenImage(entity);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

                        view.showLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String error) {

                        view.showLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Second step of the chain; failures here toast and call showLoading but, unlike submitVideo,
     * do not call showData(null).
     */
    private void uploadScreenImage(final PublishVideoEntity entity) {

        Observable<UploadImageResponse> obs;
        obs = UploadApi.uploadImage(entity.videoScreenImage);

        obs
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse obj) {

                        // Stores the HD URL of the cover image; submitVideo reads it together with
                        // videoUploadPath from the previous step.
                        entity.videoImageUploadPath = obj.getImgHD();
                        submitVideo(entity);
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

                        view.showLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String error) {

                        view.showLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Public, so it can run on its own when both upload URLs are already on the entity. Sends
     * title, both uploaded URLs, size and tag as separate arguments, with height passed before
     * width.
     */
    public void submitVideo(final PublishVideoEntity video) {

        VideoApi.publishVideo(
                video.title,
                video.videoUploadPath,
                video.videoImageUploadPath,
                video.videoHeight,
                video.videoWidth,
                video.videoTag
        )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<VideoListEntity>() {
                    @Override
                    public void onResult(VideoListEntity result) {

                        view.showLoading();
                        // The tag chosen in the request is copied onto the returned entry before
                        // the view sees it, so the view gets the tag id from the request rather
                        // than from the server response.
                        result.videoTagId = video.videoTag;
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

                        // As on the success path, each failure calls showData once, with null
                        // marking failure.
                        view.showLoading();
                        view.showData(null);
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String error) {

                        view.showLoading();
                        view.showData(null);
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }
}
