/*
 * Drives the cancel-order application screen by first uploading the selected images, joining their
 * HD urls into one pipe-separated string, and sending that string with the refund details to the
 * cancel-order endpoint. setView must be called before either public method, because every step
 * and callback uses the view field without a null check. uploadImagesAndApply calls hideLoading
 * once at the start. showLoading then comes either from the upload failure or from whichever
 * applyCancelOrder callback ends the request on the main thread. onResume and onPause have empty
 * bodies.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CancelOrderApplyView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyCancelOrderPresenter implements BasePresenter<CancelOrderApplyView> {

    private CancelOrderApplyView view;

    public ApplyCancelOrderPresenter() {
    }

    public void setView(CancelOrderApplyView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * The two requests are chained: applyCancelOrder only runs from the upload success callback,
     * so a failed upload never reaches the order endpoint.
     */
    public void uploadImagesAndApply(final String orderId, final String userId, final String refundType, final int refundAmount, final String
            customProblem, final String reserveId, ArrayList<String> selectImagesAST) {
        view.hideLoading();
        UploadApi.uploadImages(selectImagesAST, new UploadApi.UploadCallback() {
            @Override
            public void onSuccess(List<UploadImageResponse> urls) {
                // Each url is appended with a trailing '|' and the last one is cut off afterwards,
                // so urls a and b build "a|b|" and end as "a|b". An empty list leaves images as ""
                // and skips the substring, which would otherwise be asked for length -1.
                String images = "";
                for (UploadImageResponse url : urls) {
                    images += url.getImgHD() + "|";
                }
                if (!TextUtils.isEmpty(images)) {
                    images = images.substring(0, images.length() - 1);
                }
                applyCancelOrder(orderId, userId, refundType, refundAmount, customProblem, images, reserveId);
            }

            @Override
            public void onFailure() {
                view.showLoading();
            }
        });
    }

    /**
     * Can also be called directly with a ready images string; the endpoint takes the same values
     * in another order, with reserveId before images and customProblem last.
     */
    public void applyCancelOrder(String orderId, String userId, String refundType, int refundAmount, String customProblem, String images, String reserveId) {
        OrderApi.applyCancelOrder(orderId, userId, refundType, refundAmount, reserveId, images, customProblem)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespApplyCancelOrder>() {
                    @Override
                    public void onResult(RespApplyCancelOrder respApplyCancelOrderSingleResponseData) {
                        view.showData(respApplyCancelOrderSingleResponseData);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.showLoading();
                        // A server-side failure shows the message the server returned, while
                        // showError ignores errorMsg and shows the fixed net_error string
                        // resource.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

}
