/*
 * Cancels an order through one of two server endpoints, chosen by a cancel type string. The user
 * and maker types go to OrderApi.cancelOrder, and the service type goes to OrderApi.rejectOrder.
 * Both paths handle the request the same way: a loading indicator around it, the call on the io
 * scheduler, callbacks on the main thread, the response handed to showCancelResult, and a toast on
 * a server or network error. A type that matches no case does nothing, with no loading shown and
 * no call to the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CancelOrderView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class CancelOrderPresenter implements BasePresenter<CancelOrderView> {
    private CancelOrderView view;

    /**
     * Empty lifecycle hooks from BasePresenter; no subscription is held here.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void setView(CancelOrderView view) {
        this.view = view;
    }

    /**
     * cancelType must not be null, because a switch on a String throws NullPointerException for
     * null.
     */
    public void cancelOrder(String orderId, String cancelReason, String cancelType) {
        switch (cancelType) {
            // These two types fall through to the same cancel request with the same id and reason.
            case "CANCEL_TYPE_MAKE":
            case "CANCEL_TYPE_USER":
                view.showLoading();
                OrderApi.cancelOrder(orderId, cancelReason)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<RespCancelOrder>() {
                            @Override
                            public void onResult(RespCancelOrder respCancelOrder) {
                                view.hideLoading();
                                view.showCancelResult(respCancelOrder);
                            }

                            @Override
                            public void onFailure(int errorCode, String message, Object data) {
                                // The message is toasted before the indicator is hidden, and the
                                // same order holds for network errors below.
                                ToastUtils.show(message);
                                view.hideLoading();
                            }

                            @Override
                            public void showError(String errorMsg) {
                                ToastUtils.show(R.string.net_error);
                                view.hideLoading();
                            }
                        });

                break;
            // The service type uses the reject endpoint with the same order id and reason. Its
            // reply type is the same, so success still goes to showCancelResult.
            case "CANCEL_TYPE_SERVICE":
                view.showLoading();
                OrderApi.rejectOrder(orderId, cancelReason)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<RespCancelOrder>() {
                            @Override
                            public void onResult(RespCancelOrder respCancelOrder) {
                                // In this branch the view shows the result before the indicator is
                                // hidden, the reverse of the branch above.
                                view.showCancelResult(respCancelOrder);
                                view.hideLoading();
                            }

                            @Override
                            public void onFailure(int errorCode, String message, Object data) {
                                ToastUtils.show(message);
                                view.hideLoading();
                            }

                            @Override
                            public void showError(String errorMsg) {
                                ToastUtils.show(R.string.net_error);
                                view.hideLoading();
                            }
                        });
                break;
        }
    }

}
