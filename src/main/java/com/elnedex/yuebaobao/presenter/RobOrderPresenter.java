/*
 * Fetches the details of a grabbed order. robOrder reads the order id from the logged-in session
 * in AppSession and requests it from OrderApi. It then stores the reply in AppSession as the
 * current write order before showing it in a BlankStateView.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BlankStateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RobOrderPresenter implements BasePresenter<BlankStateView> {

    private BlankStateView view;

    public void setView(BlankStateView view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 抢单信息
     */
    public void robOrder() {
        // Needs a logged-in session with robOrderId set. The id is read each time robOrder is
        // called, not when the presenter is created.
        OrderApi.getRobOrderInfo(AppSession.getLogin().robOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespWriteOrder>() {
                    @Override
                    public void onResult(RespWriteOrder respWriteOrder) {
                        // The reply is stored in the session before the view sees it, so showData
                        // can already read it back from AppSession.
                        AppSession.setWriteOrder(respWriteOrder);
                        view.showData(respWriteOrder);
                    }

                    // Failures and errors produce no toast and no view call, and the stored write
                    // order stays as it was.
                    @Override
                    public void onFailure(int code, String message, Object data) {

                    }

                    @Override
                    public void showError(String message) {

                    }
                });
    }
}
