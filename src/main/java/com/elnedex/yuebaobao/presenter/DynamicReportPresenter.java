/*
 * Sends a report about a dynamic item and hands the server's reply to a PlainContextView. setView
 * must be called before reportDynamic, because the view is used as soon as the request starts. The
 * network call runs on the io scheduler and the callbacks run on the main thread, where they use
 * whichever view is attached when the reply arrives.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicReport;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.PlainContextView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicReportPresenter implements BasePresenter<PlainContextView> {

    /**
     * Null until setView is called; every method and callback here reads it without a check.
     */
    private PlainContextView view;

    @Override
    public void onResume() {

    }


    public void setView(PlainContextView view) {
        this.view = view;
    }

    /**
     * dynamicId and content go unchanged to DynamicApi.reportDynamic. A server failure toasts the
     * server's own message, a network error toasts the shared net_error string, and only a
     * successful reply reaches showData.
     */
    public void reportDynamic(String dynamicId, String content) {
        view.showLoading();
        DynamicApi.reportDynamic(dynamicId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDynamicReport>() {
                    @Override
                    public void onResult(RespDynamicReport respDynamicReport) {
                        view.showLoading();
                        view.showData(respDynamicReport);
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

    @Override
    public void onPause() {

    }
}
