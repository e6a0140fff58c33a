/*
 * Sends a new Alipay account to the server through UserApi and reports the outcome to the attached
 * AlipayAccountView. setView must be called before updateAlipayAccount, because the success
 * callback uses the view field directly; the lifecycle hooks do nothing.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.AlipayAccountView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class AlipayAccountPresenter implements BasePresenter<AlipayAccountView> {
    private AlipayAccountView view;

    @Override
    public void onResume() {

    }

    public void setView(AlipayAccountView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    /**
     * The request runs on the io scheduler and its callbacks run on the Android main thread. On
     * success, the submitted account string is passed back together with the response, so the view
     * receives both the reply and the value that was sent. A failure toasts the server message,
     * and an error toasts the net_error string.
     */
    public void updateAlipayAccount(final String account) {
        UserApi.updateAlipayAccount(account).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateAlipayAccount>() {
                    @Override
                    public void onResult(RespUpdateAlipayAccount result) {
                        view.showAlipayUpdate(result, account);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
