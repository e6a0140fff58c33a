/*
 * Loads one order's details and finishes or deletes orders, each through an Rx call that runs on
 * the io scheduler and reports to an OrderFinishView on the main thread. loadOrderDetail uses the
 * id stored by setOrderId. finishOrder and deleteOrder take their id as an argument and leave the
 * stored id unchanged. Every request sends success to a view method, shows the server's message as
 * a toast on server failure, and shows the generic network-error string on other errors. setView
 * must come before any request completes.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderFinishView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter implements BasePresenter<OrderFinishView> {

    private OrderFinishView view;
    /**
     * Order id used only by loadOrderDetail. It is passed to the API as is, so it must be set
     * through setOrderId before that call.
     */
    private String orderId;

    /**
     * BasePresenter lifecycle hooks. They hold no work, so pausing the screen does not cancel any
     * request started here.
     */
    @Override
    public void onResume() {
        
    }

    public void setView(OrderFinishView view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void loadOrderDetail() {
        OrderApi.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDetail>() {
                    @Override
                    public void onResult(RespOrderDetail respOrderDetail) {
                        // The whole response goes to showData unchanged, and the presenter keeps
                        // none of it.
                        view.showData(respOrderDetail);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * 订单完成
     * @param orderId
     */
    public void finishOrder(String orderId) {
        view.hideLoading();
        ChatApi.finishOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFinishOrder>() {
                    @Override
                    public void onResult(RespFinishOrder respFinishOrder) {
                        // The finish response is passed through unchanged, and showFinishResult
                        // decides how a finished order is shown.
                        view.showLoading();
                        view.showFinishResult(respFinishOrder);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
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
     * 删除订单
     * @param orderId
     */
    public void deleteOrder(String orderId, int type) {
        view.hideLoading();
        // type is forwarded to the delete endpoint untouched, and the presenter gives it no
        // meaning of its own.
        OrderApi.deleteOrder(orderId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDelete>() {
                    @Override
                    public void onResult(RespOrderDelete respOrderDelete) {
                        // On success the view gets the delete result before the indicator call,
                        // while finishOrder makes the indicator call first.
                        view.showDeleteResult(respOrderDelete);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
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
}
