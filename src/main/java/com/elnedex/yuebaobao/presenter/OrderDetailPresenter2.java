/*
 * Drives an order detail screen through OrderDetailView2 with three actions: loading the order,
 * deleting it and accepting it. Each is one network call run on the io scheduler with callbacks on
 * the Android main thread. loadOrderDetail and acceptOrder act on the orderId stored by
 * setOrderId, while deleteOrder takes its own id and status, so the two need not match. Server
 * failures show the server's message as a toast and transport errors show the net_error string.
 * setView must come before any call, since the callbacks use the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderDetailView2;
import com.elnedex.yuebaobao.util.ToastUtils;

public class OrderDetailPresenter2 implements BasePresenter<OrderDetailView2> {

    /**
     * Attributes
     */
    private String orderId;
    private OrderDetailView2 view;

    public void setView(OrderDetailView2 view) {
        this.view = view;
    }

    /**
     * 设置订单编号
     */
    public void setOrderId(String orderId) {
        // Must be set before loadOrderDetail or acceptOrder, which read it when building their
        // requests.
        this.orderId = orderId;
    }

    /**
     * 加载订单信息
     */
    public void loadOrderDetail() {
        OrderApi.getOrderDetail(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDetail>() {
                    @Override
                    public void onResult(RespOrderDetail resp) {
                        // On failure or error the view is not called, so it keeps whatever it
                        // showed before.
                        view.showOrderDetail(resp);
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


    /**
     * 删除订单
     */
    public void deleteOrder(String orderId, int orderStatus) {
        // The delete flow calls hideLoading before the request and showLoading in each of its
        // three outcomes, after the result on success and before the toast otherwise.
        view.hideLoading();
        OrderApi.deleteOrder(orderId, orderStatus)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDelete>() {
                    @Override
                    public void onResult(RespOrderDelete resp) {
                        view.showOrderDeleted(resp);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        view.showLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        view.showLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * 接单
     */
    public void acceptOrder() {
        OrderApi.acceptOrder(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAcceptOrder>() {
                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespAcceptOrder resp) {
                        // Only the success path reaches the view; a failure or error produces just
                        // a toast.
                        view.showData(resp);
                    }
                });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
