/*
 * Reports a user in two steps: it uploads the chosen images, joins the returned HD image ids with
 * a pipe, then sends the report through UserApi. uploadImagesAndReport is the entry point and
 * calls report only from the upload success callback. report can also be called on its own with an
 * id string that is already built. The view must be set first, and it receives the RespReport on
 * success.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespReport;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SimpleContextView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPresenter implements BasePresenter<SimpleContextView> {

    private SimpleContextView view;

    @Override
    public void onResume() {

    }


    public void setView(SimpleContextView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    /**
     * images goes straight to UploadApi.uploadImages. The three text values are final so the
     * upload callback can forward them to report.
     */
    public void uploadImagesAndReport(final String reporteeId, final String reportItem, final String content, ArrayList<String> images) {
        view.hideLoading();
        UploadApi.uploadImages(images, new UploadApi.UploadCallback() {

            @Override
            public void onSuccess(List<UploadImageResponse> responses) {
                // Example: responses with HD ids a and b build a|b|, and the trim below leaves
                // a|b. An empty response list keeps the empty string, which is sent as is.
                String imgIds = "";
                for (UploadImageResponse t : responses) {
                    imgIds += t.getImgHD() + "|";
                }
                if (!TextUtils.isEmpty(imgIds))
                    imgIds = imgIds.substring(0, imgIds.length() - 1);

                report(reporteeId, reportItem, content, imgIds);
            }

            // An upload failure stops the flow here: report is never called and no message is
            // shown.
            @Override
            public void onFailure() {
                view.showLoading();
            }
        });
    }

    /**
     * Server failures toast the server message and network errors toast net_error. Only a success
     * reaches showData.
     */
    public void report(String reporteeId, String reportItem, String content, String imgIds) {
        UserApi.reportUser(reporteeId, reportItem, content, imgIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespReport>() {
                    @Override
                    public void onResult(RespReport respReport) {
                        view.showData(respReport);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.showLoading();
                    }
                });
    }
}
