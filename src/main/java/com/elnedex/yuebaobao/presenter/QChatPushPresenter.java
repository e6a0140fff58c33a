/*
 * Turns a service push setting on or off. pushQChat sends isOpen with a fixed constant to
 * ServicerApi and shows the server's reply in a ContextDataView, with a loading indicator around
 * the request. Server failures show the server's message as a toast, and other errors show the
 * generic network-error string.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatPush;
import com.elnedex.yuebaobao.net.http.subscriber.ResponseSubscriber;
import com.elnedex.yuebaobao.presenter.order.ContextDataView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QChatPushPresenter implements BasePresenter<ContextDataView<RespQChatPush>> {

    private ContextDataView<RespQChatPush> view;
    
    @Override
    public void onResume() {
        
    }

    public void setView(ContextDataView<RespQChatPush> view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        
    }

    public void pushQChat(String isOpen) {
        
        // Each callback path calls hideLoading() to pair with this call.
        view.showLoading();
        // subscribeOn takes effect wherever it sits in an RxJava chain. The request therefore
        // still runs on io although it is written after observeOn, and the callbacks arrive on the
        // main thread.
        ServicerApi.setServicePush("10001", isOpen)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<RespQChatPush>() {
                    @Override
                    public void onNext(RespQChatPush respQChatPush) {
                        view.hideLoading();
                        view.showData(respQChatPush);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.hideLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        view.hideLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }
}
