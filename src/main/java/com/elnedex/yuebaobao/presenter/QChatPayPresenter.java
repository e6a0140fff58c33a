/*
 * Submits a chat payment to ChatApi and completes it along the route named by the driverId in the
 * reply. A balance payment is settled at once and its recharge value stored in AppSession. A web
 * payment opens a browser with the order id put into a URL template. An Alipay payment runs the
 * Alipay SDK's PayTask on a background thread. The view supplies the Context and Activity these
 * routes need, so setView must be called before submitQChatPay.
 */
package com.elnedex.yuebaobao.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elnedex.pay.ali.PayResult;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatPay;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ActivityMessageView;
import com.elnedex.yuebaobao.util.LogUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;

public class QChatPayPresenter implements BasePresenter<ActivityMessageView> {

    private ActivityMessageView view;
    
    @Override
    public void onResume() {
        
    }

    public void setView(ActivityMessageView view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        
    }

    /**
     * All five arguments go to payQChat unchanged. The payment route is chosen later from the
     * driverId carried in the reply, not from the one passed here.
     */
    public void submitQChatPay(String money, String phoneNum, String productId, String channelId, String driverId) {
        view.hideLoading();
        ChatApi.payQChat(money, phoneNum, productId, channelId, driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespQChatPay>() {
                    @Override
                    public void onResult(RespQChatPay respQChatPay) {
                        view.showLoading();
                        handlePayResult(respQChatPay);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.showLoading();
                        // Server code 21163 gets a fixed local message in place of the server's
                        // text. Every other failure code shows the server's own message.
                        if (code == 21163) {
                            ToastUtils.showToast("余额不足 请更换其他支付方式");
                        }else {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void showError(String message) {
                        // Errors that reach showError only make the indicator call. No toast is
                        // shown, unlike failures reported by the server.
                        view.showLoading();
                    }
                });
    }

    private void handlePayResult(RespQChatPay respQChatPay) {
        // driverId is compared exactly with TextUtils.equals, which also accepts null. A value
        // that matches none of the three branches does nothing at all.
        if (TextUtils.equals(respQChatPay.driverId, "recharge")) {
            // On the balance route, the reply's productId is shown as the message and the
            // session's recharge value is replaced with the reply's.
            view.showMessage(respQChatPay.productId);
            AppSession.setRecharge(respQChatPay.recharge);
        } else if (TextUtils.equals(respQChatPay.driverId, "weixinOTOWeb")) {
            //微信支付
            openRechargeUrl(respQChatPay);
        } else if (TextUtils.equals(respQChatPay.driverId, "aliDirectOTO")) {
            //支付宝
            payWithAlipay(respQChatPay);
        } 
    }
    
    private void openRechargeUrl(RespQChatPay respQChatPay) {
        String urlModel = "http://web.paysite.example/recharge/vvx/${orderId}/inchat";
        // replace substitutes every occurrence of the placeholder with the order id exactly as
        // given, with no URL encoding.
        String url = urlModel.replace("${orderId}", respQChatPay.orderId);
        LogUtils.logInfo(url);
        
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));

        // Opens the URL with a VIEW intent from the view's Context. startActivity returns nothing,
        // so this presenter never learns how the payment ended.
        view.getViewContext().startActivity(intent);
    }
    
    private void payWithAlipay(final RespQChatPay respQChatPay) {
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                // getActivity is called on the io thread, because the whole OnSubscribe body runs
                // there.
                Activity activity = view.getActivity();

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(respQChatPay.data.payStr, true);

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
            }

            @Override
            public void onNext(Map<String, String> map) {
                onPayResult(map);
            }
            
            public void onPayResult(Map<String, String> mapResult) {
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
