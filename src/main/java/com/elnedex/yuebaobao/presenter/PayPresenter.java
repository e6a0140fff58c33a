/*
 * Pays an existing order: createPayOrder asks the server for a payment order, then routes the
 * response by its driverId field. A "recharge" driver goes straight to the view. An
 * "aliDirectService" driver runs the Alipay SDK and reports success to the view. Any other driver
 * opens the recharge web page for the order through a VIEW intent. The view must be set before
 * createPayOrder, as every branch uses it for callbacks, the Context or the Activity.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elnedex.pay.ali.PayResult;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.PayOrderView;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;

import java.util.Map;

public class PayPresenter implements BasePresenter<PayOrderView> {
    private PayOrderView view;

    @Override
    public void onResume() {

    }

    public void setView(PayOrderView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    public void createPayOrder(
            String orderId, int payType,
            String payPassword) {

        // Called before the request starts; no later callback in this method touches the loading
        // state.
        view.hideLoading();

        OrderApi.payOrder(orderId, payType, payPassword).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new ResultObserver<RespPayOrder>() {
                    @Override
                    public void onResult(RespPayOrder obj) {

                        // driverId selects the payment route: "recharge" needs no further step, so
                        // the response is shown as is, and every other value goes through
                        // handleOrder.
                        if (TextUtils.equals(obj.driverId, "recharge")) {
                            view.showPayOrder(obj);

                        } else {
                            handleOrder(obj);
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String error) {

                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    private void handleOrder(RespPayOrder payOrder) {

        if (TextUtils.equals(payOrder.driverId, "aliDirectService")) {
            //alipay
            payWithAlipay(payOrder);

        } else {
            openWebRecharge(payOrder);
        }
    }

    /**
     * Builds the URL by replacing the ${orderId} placeholder in a fixed template with
     * payOrder.orderId, so an order id of "A1" fills that one path segment; startActivity then
     * needs the Context from the view.
     */
    private void openWebRecharge(RespPayOrder payOrder) {

        String url = "https://web.paysite.example/recharge/vvx/${orderId}/inchat".replace(
                "${orderId}", payOrder.orderId);

        LogUtils.logInfo(url);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        view.getViewContext().startActivity(intent);
    }

    private void payWithAlipay(final RespPayOrder payOrder) {

        // PayTask.payV2 blocks until the Alipay flow returns, so it is wrapped in an Observable
        // subscribed on the io scheduler, and the result map is handled back on the main thread.
        // It needs the view's Activity to present the payment UI, and it reads the signed order
        // string from payOrder.data.payStr.
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(rx.Subscriber<? super Map<String, String>> subscriber) {

                PayTask payTask = new PayTask(view.getActivity());
                Map<String, String> result = payTask.payV2(payOrder.data.payStr, true);

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // PayResult parses the raw map. Any status other than the success code leaves
                    // the view untouched, and onError is empty, so errors from the SDK call also
                    // produce no callback.
                    @Override
                    public void onNext(Map<String, String> resultMap) {

                        PayResult payResult = new PayResult(resultMap);

                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            view.showPayOrder(payOrder);
                        }
                    }
                });
    }
}
