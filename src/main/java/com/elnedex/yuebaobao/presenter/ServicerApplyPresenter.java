/*
 * Backs a servicer application screen through ServicerApplyView. It loads the application items
 * for a service, loads a user's existing application info, submits the application, uploads audio,
 * image and video files and builds photo thumbnails. Every call is observed on the Android main
 * thread; item loading and submission subscribe on the io scheduler, while uploads, thumbnails and
 * the info load each use a new thread. Each upload reports back through showApplyError with a
 * numeric kind and either the remote URL or an empty string. serviceId must be set before
 * loadApplyItem, and setView before anything.
 */
package com.elnedex.yuebaobao.presenter;

import android.graphics.Bitmap;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadAudioResponse;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.UploadVedioResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ServicerApplyView;
import com.elnedex.yuebaobao.util.ImageUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;

public class ServicerApplyPresenter implements BasePresenter<ServicerApplyView> {
    /**
     * Read only by loadApplyItem.
     */
    private String serviceId;
    private ServicerApplyView view;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setView(ServicerApplyView view) {
        this.view = view;
    }

    /**
     * 获得申请项
     */
    public void loadApplyItem() {
        // Items are requested for the stored serviceId; a failure or error only toasts, and the
        // view keeps its state.
        UserApi.getServiceApplyItem(serviceId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespServiceApplyItem>() {
                    @Override
                    public void onResult(RespServiceApplyItem resp) {
                        view.showData(resp);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }


    public void applyServicer(String applyNo, String status, String talentInfoId, String duration, String introduction, String intro, String skillInfo,
                              String amount, String type) {
        // Submission calls hideLoading before the request and showLoading in all three outcomes.
        view.hideLoading();
        UserApi.applyServicer(applyNo, status, talentInfoId, duration, introduction, intro, skillInfo, amount, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespApplyServicer>(RespApplyServicer.class.getSimpleName()) {
                    @Override
                    public void onResult(RespApplyServicer resp) {
                        view.showApplyResult(resp);
                        view.showLoading();
                    }

                    // Failure and error both pass null to showApplyResult while success passes the
                    // response, so the view's handler must accept null.
                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                        view.showApplyResult(null);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String message) {
                        view.showLoading();
                        ToastUtils.showToast(R.string.net_error);
                        view.showApplyResult(null);
                    }
                });
    }

    /**
     * The lifecycle hooks are empty, and no method here keeps the Subscription that subscribe
     * returns.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 上传音频
     */
    public void uploadAudio(String path) {
        view.hideLoading();
        // Uploads subscribe on Schedulers.newThread, which starts a fresh thread for each
        // subscription instead of using the io pool.
        UploadApi.uploadAudio(path)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadAudioResponse>() {
                    @Override
                    public void onResult(UploadAudioResponse resp) {
                        // Audio is reported as kind 2: the uploaded URL on success, an empty
                        // string on failure or error.
                        view.showApplyError(2, resp.getAudioUrl());
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        view.showApplyError(2, "");
                    }

                    @Override
                    public void showError(String message) {
                        view.showApplyError(2, "");
                    }
                });
    }

    /**
     * 上传图片到远程
     */
    public void uploadImage(String imgUrl) {
        view.hideLoading();
        UploadApi.uploadImage(imgUrl)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse resp) {
                        // Images use kind 1 and report the response's getImgHD value; a failed
                        // image upload becomes showApplyError(1, "").
                        view.showApplyError(1, resp.getImgHD());
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        view.showApplyError(1, "");
                    }

                    @Override
                    public void showError(String message) {
                        view.showApplyError(1, "");
                    }
                });
    }


    /**
     * 上传视频到远程服务器
     */
    public void uploadVideo(String path) {
        view.hideLoading();
        UploadApi.uploadVideo(path)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadVedioResponse>() {
                    @Override
                    public void onResult(UploadVedioResponse resp) {
                        // Video uses kind 3 with the response's vedioUrl field.
                        view.showApplyError(3, resp.vedioUrl);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        view.showApplyError(3, "");
                    }

                    @Override
                    public void showError(String message) {
                        view.showApplyError(3, "");
                    }
                });
    }


    /**
     * 加载缩略图
     */
    public void loadThumbnail(String imageUrl, boolean view) {
        Observable.just(imageUrl)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        // Raw Func1 and Action1 are used, so the string and the Bitmap are cast by
                        // hand on each side of the map.
                        return createThumbnail((String) o);
                    }

                    public Bitmap createThumbnail(String o) {
                        // Thumbnails are requested at 340 by 200, off the main thread.
                        return ImageUtils.createThumbnail(o, 340, 200);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        showThumbnail((Bitmap) o);
                    }

                    public void showThumbnail(Bitmap thumbnail) {
                        // A null thumbnail is dropped, so showPhoto never receives null.
                        if (thumbnail != null) {
                            // The boolean parameter named view shadows the field, so the
                            // presenter's view is reached through ServicerApplyPresenter.this and
                            // the boolean is passed on to showPhoto.
                            ServicerApplyPresenter.this.view.showPhoto(thumbnail, view);
                        }
                    }
                });
    }

    public void loadServicerInfo(String mUserId) {
        // Info loading calls hideLoading before the request and showLoading in each outcome; on
        // success showLoading runs before showApplyInfo.
        view.hideLoading();
        ServicerApi.applyServicerInfo(mUserId)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespApplyServicerInfo>() {
                    @Override
                    public void onResult(RespApplyServicerInfo resp) {
                        view.showLoading();
                        view.showApplyInfo(resp);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String message) {
                        // Here a transport error toasts the message passed to showError, not the
                        // net_error string used by the other loaders.
                        ToastUtils.showToast(message);
                        view.showLoading();
                    }
                });
    }
}
