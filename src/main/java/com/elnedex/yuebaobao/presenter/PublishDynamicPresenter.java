/*
 * Publishes a dynamic post in two network steps. uploadImageAndPublish uploads the local image,
 * stores the returned HD image URL on the entity and then calls submitDynamic, which posts the
 * entity and hands the server result to the view. Both steps deliver callbacks on the main thread,
 * and the same entity object is mutated by the first step and read by the second.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.PublishDynamicView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;

public class PublishDynamicPresenter implements BasePresenter<PublishDynamicView> {
    private PublishDynamicView view;

    @Override
    public void onResume() {

    }

    public void setView(PublishDynamicView view) {

        this.view = view;
    }

    public void uploadImageAndPublish(final PublishDynamicEntity entity) {

        // The chain calls hideLoading here at the start and showLoading in each callback where it
        // stops, on either the upload or the publish step.
        view.hideLoading();

        Observable<UploadImageResponse> obs;
        // Subscribed on the newThread scheduler, so each upload gets its own thread rather than
        // one from the io pool.
        obs = UploadApi.uploadImage(entity.imagePath);

        obs
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse obj) {

                        // imageUploadPath must be set before submitDynamic, which sends the whole
                        // entity; an upload failure stops here and never reaches the publish
                        // request or showData.
                        entity.imageUploadPath = obj.getImgHD();
                        submitDynamic(entity);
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
     * Public, so it can also be called with an entity whose imageUploadPath is already filled.
     * Success passes the result to showData, and both failure paths pass null, so showData is
     * called once per request and a null argument marks failure.
     */
    public void submitDynamic(PublishDynamicEntity entity) {
        DynamicApi.publishDynamic(entity)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespPublishDynamic>() {
                    @Override
                    public void onResult(RespPublishDynamic result) {

                        view.showLoading();
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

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

    @Override
    public void onPause() {

    }
}
