/*
 * Fetches one order's detail and submits an order review. Each request runs on the IO scheduler
 * and reports back on the main thread to an OrderDetailView. setView must be called before either
 * method, and setOrderId before loadOrderDetail, because both read those fields. Every request
 * shows loading first and hides it in all three callbacks.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.EvaluateApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderDetailView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class OrderPresenter implements BasePresenter<OrderDetailView> {


    /**
     * Stays null until setView is called, and every request dereferences it.
     */
    private OrderDetailView view;
    private String orderId; //订单ID

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void setView(OrderDetailView view) {
        this.view = view;
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetail() {
        view.showLoading();

        // Reads the orderId field, so setOrderId must run before this call.
        OrderApi
                .getOrderDetail(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDetail>() {
                    @Override
                    public void onResult(RespOrderDetail Data) {
                        view.showData(Data);
                        view.hideLoading();
                    }

                    // Server-side failures show the server's message, while showError ignores its
                    // msg and shows the generic network-error string.
                    @Override
                    public void onFailure(int code, String msg, Object Data) {
                        ToastUtils.show(msg);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    /**
     * 提交评价
     */
    public void submitEvaluate(String orderId,
                               String masterId,
                               String evaluateContent,
                               int evaluateStar,
                               String orderLabel,
                               String evaluateImages,
                               String isAnonymous) {
        view.showLoading();
        EvaluateApi
                .evaluateOrder(orderId, masterId, evaluateContent, evaluateStar, orderLabel, evaluateImages, isAnonymous)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespEvaluateAdd>() {
                    @Override
                    public void onResult(RespEvaluateAdd Data) {
                        //点评成功
                        view.showEvaluateResult(Data);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object Data) {
                        //点评失败
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });

    }
}
