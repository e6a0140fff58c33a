/*
 * Places a service order and loads the tags of a service, showing the view's loading state before
 * each request and hiding it on success, failure and error alike. submitOrder reads the serviceId
 * field, which setServiceId must fill first, while loadServiceTags takes its own id and leaves the
 * field unchanged. The lifecycle hooks do nothing.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ServiceOrderView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceOrderPresenter implements BasePresenter<ServiceOrderView> {
    private ServiceOrderView view;
    /**
     * Read only by submitOrder; stays null until setServiceId is called.
     */
    private String serviceId;

    public void attachView(ServiceOrderView serviceOrderView) {
        this.view = serviceOrderView;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void submitOrder(String serviceTag, String address, String gender, String servicerNum, String addition) {
        view.showLoading();
        // Maps the gender label to a code: "帅哥" gives "1", "美女" gives "2", and anything else, null
        // included, gives "0".
        String genderId = TextUtils.equals(gender, "帅哥") ? "1" : (TextUtils.equals(gender, "美女") ? "2" : "0");
        ChatRoomRequests.sendOrder(serviceId, serviceTag, address, genderId, servicerNum, addition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendOrders>() {

                    @Override
                    public void onResult(RespSendOrders respSendOrders) {
                        view.hideLoading();
                        view.showSendOrders(respSendOrders);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        // A failed order hides loading without a toast, while a failed tag load
                        // also shows the message.
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                    }
                });
    }

    public void loadServiceTags(String serviceId) {
        view.showLoading();
        ServicerApi.getServiceTagInfo(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespServiceTagInfo>() {

                    @Override
                    public void onResult(RespServiceTagInfo respServiceTagInfo) {
                        view.showServiceTag(respServiceTagInfo);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
