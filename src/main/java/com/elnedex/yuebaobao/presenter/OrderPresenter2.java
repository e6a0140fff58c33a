/*
 * Loads one order's detail and carries out the complete and delete actions on orders, reporting
 * each result to an OrderDetailActionView. setView must be called first, and setOrderId before
 * loadOrderDetail. completeOrder and deleteOrder take their own order id and do not use the field.
 * Those two actions call view.hideLoading before the request and view.showLoading when it ends,
 * whether by result, failure or network error. All requests run on the io scheduler with callbacks
 * on the main thread, and onResume and onPause are empty.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderDetailActionView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单查看和操作
 */
public class OrderPresenter2 implements BasePresenter<OrderDetailActionView> {

    /**
     * Used only by loadOrderDetail; the action methods take their id as a parameter.
     */
    private String orderId;

    private OrderDetailActionView view;

    @Override
    public void onResume() {

    }

    public void setView(OrderDetailActionView view) {
        this.view = view;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 加载订单信息
     */
    public void loadOrderDetail() {
        OrderApi.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDetail>() {
                    @Override
                    public void onResult(RespOrderDetail resp) {
                        // On failure only a toast appears, so any detail already shown stays on
                        // screen.
                        view.showData(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * 完成订单
     */
    public void completeOrder(String orderId) {

        view.hideLoading();

        OrderApi.finishOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCompleteOrder>() {
                    @Override
                    public void onResult(RespCompleteOrder resp) {
                        view.showCompleteResult(resp);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        // Server-side failures show the server's message, while network errors
                        // below show a fixed string resource and ignore msg.
                        ToastUtils.show(errMsg);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.showLoading();
                    }
                });
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderId, int type) {
        view.hideLoading();
        // type is forwarded unchanged with the order id.
        OrderApi.deleteOrder(orderId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDelete>() {
                    @Override
                    public void onResult(RespOrderDelete resp) {
                        view.showDeleteResult(resp);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        // Here the view call comes before the toast, the reverse of completeOrder;
                        // both paths still end with a single showLoading call.
                        view.showLoading();
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    @Override
    public void onPause() {

    }
}
