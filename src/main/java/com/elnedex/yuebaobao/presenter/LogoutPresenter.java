/*
 * Issues the logout request through ApiClient in the background and delivers its callbacks on the
 * Android main thread. The presenter keeps a BareView set through setView and implements the
 * BasePresenter lifecycle hooks onResume and onPause.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespLoginOut;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BareView;

public class LogoutPresenter implements BasePresenter<BareView> {
    private BareView view;

    public void setView(BareView view) {
        this.view = view;
    }


    /**
     * 退出登录
     */
    public void logout() {
        // Subscribing here starts the request; this presenter keeps neither the response nor the
        // returned subscription.
        ApiClient.logout()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespLoginOut>() {
                    @Override
                    public void onResult(RespLoginOut resp) {

                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {

                    }

                    @Override
                    public void showError(String message) {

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
