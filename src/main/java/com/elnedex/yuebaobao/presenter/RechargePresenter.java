/*
 * Drives the recharge screen. It loads the recharge options and the user's income, and it places
 * ordinary or diamond recharge orders through WalletApi. The payment is then completed either with
 * the Alipay SDK or by opening a payment page in the browser. recharge and rechargeDiamond differ
 * only in their endpoint and in the flag they pass to handleRechargeResult, which picks the
 * payment route from the driverId in the reply. Network calls run on io and report to the
 * RechargeListView on the main thread.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elnedex.pay.ali.PayResult;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRecharge;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RechargeListView;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class RechargePresenter implements BasePresenter<RechargeListView> {

    /**
     * Receives every reply and also supplies the Context for the browser intent and the host
     * Activity for PayTask. Set it before any call.
     */
    private RechargeListView view;

    /**
     * BasePresenter hooks with no work. Requests in flight keep running across pause and resume.
     */
    @Override
    public void onResume() {
        
    }

    public void setView(RechargeListView view) {
        this.view = view;
    }

    /**
     * Fetches the general recharge list. loadRechargeOptions calls a separate Android list
     * endpoint but sends its result to the same showData, so the view cannot tell the two replies
     * apart.
     */
    public void loadRechargeList() {
        WalletApi.getRechargeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRechargeList>() {
                    @Override
                    public void onResult(RespRechargeList respRechargeList) {
                        view.showData(respRechargeList);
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

    public void loadRechargeOptions() {
        WalletApi.getAndroidRechargeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRechargeList>() {
                    @Override
                    public void onResult(RespRechargeList respRechargeList) {
                        view.showData(respRechargeList);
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

    @Override
    public void onPause() {

    }

    /**
     * Income comes from UserApi, not WalletApi, and goes to its own view method, showMeIncome.
     */
    public void loadIncome() {
        UserApi.getMeInCome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespMeInCome>() {
                    @Override
                    public void onResult(RespMeInCome respMeInCome) {
                        view.showMeIncome(respMeInCome);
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
     * 充值
     * @param money
     * @param productId
     * @param channelId
     * @param driverId
     */
    public void recharge(String money, String productId, String channelId, String driverId) {
        view.hideLoading();
        // The four arguments go to the ordinary recharge endpoint unchanged. The reply's driverId,
        // not these arguments, decides the payment route.
        WalletApi.recharge(money, productId, channelId, driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRecharge>() {
                    @Override
                    public void onResult(RespRecharge respRecharge) {
                        view.showLoading();
                        // false marks an ordinary recharge, so handleRechargeResult tests for the
                        // aliDirect driverId.
                        handleRechargeResult(respRecharge, false);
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
     * 钻石充值
     * @param money
     * @param productId
     * @param channelId
     * @param driverId
     */
    public void rechargeDiamond(String money, String productId, String channelId, String driverId) {
        view.hideLoading();
        // Follows the same flow as recharge against the diamond endpoint. Passing true below makes
        // handleRechargeResult test for the diamond Alipay driverId.
        WalletApi.rechargeDiamond(money, productId, channelId, driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRecharge>() {
                    @Override
                    public void onResult(RespRecharge respRecharge) {
                        view.showLoading();
                        handleRechargeResult(respRecharge, true);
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
     * Only one driverId per mode leads to Alipay: aliDirectDiamond for diamonds and aliDirect
     * otherwise. Every other value, including null or the other mode's Alipay id, goes to the
     * browser payment page. Example: a diamond reply with driverId aliDirect opens the URL, not
     * Alipay.
     */
    private void handleRechargeResult(RespRecharge respRecharge, boolean isDimaond) {
        view.hideLoading();
        if (isDimaond) {
            if (TextUtils.equals(respRecharge.driverId, "aliDirectDiamond")) {
                payWithAlipay(respRecharge);
            } else {
                openRechargeUrl(respRecharge);
            }
        } else {
            if (TextUtils.equals(respRecharge.driverId, "aliDirect")) {
                //支付宝充值
                payWithAlipay(respRecharge);
            } else {
                //微信充值
                openRechargeUrl(respRecharge);
            }
        }
    }

    private void openRechargeUrl(RespRecharge respRecharge) {
        String urlModel = "http://web.paysite.example/recharge/vvx/${orderId}/inchat";
        // The order id replaces the placeholder exactly as given. Ordinary and diamond orders
        // share the same template.
        String url = urlModel.replace("${orderId}", respRecharge.orderId);
        LogUtils.logInfo(url);

        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));

        // The browser is started from the view's Context. Nothing in this presenter hears the
        // outcome of the payment.
        view.getViewContext().startActivity(intent);
    }

    private void payWithAlipay(final RespRecharge respRecharge) {
        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler. getHostActivity
        // is also called on that thread.
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                PayTask alipay = new PayTask(view.getHostActivity());
                Map<String, String> result = alipay.payV2(respRecharge.data.payStr, true);

                // The result map is emitted once and the stream is then completed. An exception
                // thrown by getHostActivity or payV2 is routed to onError instead.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the SDK call itself shows a fixed failure toast on the main
                        // thread.
                        view.showLoading();
                        ToastUtils.showToast("支付失败");
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        onPayResult(map);
                    }

                    public void onPayResult(Map<String, String> mapResult) {
                        // PayResult wraps the SDK's result map, and only its resultStatus string
                        // is read here.
                        PayResult payResult = new PayResult(mapResult);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        }
                    }
                });
    }
}
