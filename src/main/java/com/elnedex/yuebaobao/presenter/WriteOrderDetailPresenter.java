/*
 * Loads the detail of a sent order and accepts it with a remark; both requests are keyed by the
 * order id stored through setOrderId. Requests run on the io scheduler, with callbacks on the main
 * thread. acceptOrder restores the loading state from the stream's completion and error events
 * rather than from its result callbacks. No constructor is declared, so orderId stays null until
 * it is set.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.WriteOrderDetailView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class WriteOrderDetailPresenter implements BasePresenter<WriteOrderDetailView> {
    private WriteOrderDetailView view;
    /**
     * Read at call time by both loadOrderDetail and acceptOrder, so setOrderId must run before
     * either of them.
     */
    private String orderId;

    public void setView(WriteOrderDetailView view) {
        this.view = view;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onResume() {

    }

    /**
     * Changes the view only on success; failures become toasts and no loading call is made.
     */
    public void loadOrderDetail() {
        OrderApi.getSendOrderDetail(orderId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespWriteOrderDetail>() {
                    @Override
                    public void onResult(RespWriteOrderDetail respWriteOrderDetailSingleResponseData) {
                        view.showData(respWriteOrderDetailSingleResponseData);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    @Override
    public void onPause() {

    }

    /**
     * Sends the stored order id together with the remark. The loading state is restored in
     * onCompleted and onError; the result and failure callbacks do not restore it.
     */
    public void acceptOrder(String remark) {
        view.hideLoading();
        // Sends the stored id to the endpoint named robOrder after hideLoading has run above.
        OrderApi.robOrder(orderId, remark)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAcceptWriteOrder>() {
                    @Override
                    public void onResult(RespAcceptWriteOrder respAcceptWriteOrderSingleResponseData) {
                        view.showAcceptResult(respAcceptWriteOrderSingleResponseData);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base class's error handling still
                        // happens before showLoading.
                        super.onError(e);
                        view.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.showLoading();
                    }
                });
    }

}
