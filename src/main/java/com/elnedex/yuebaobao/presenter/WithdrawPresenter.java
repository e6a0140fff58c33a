/*
 * Loads the withdrawal configuration and submits withdrawal requests through UserApi2, reporting
 * to a WithdrawConfigView. Both requests show loading before they start and hide it on every
 * outcome. Failures toast the server message, and network errors toast net_error. setView must be
 * called first; the lifecycle hooks are empty.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.WithdrawConfigView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class WithdrawPresenter implements BasePresenter<WithdrawConfigView> {
    /**
     * Must be set before either request, since both call showLoading on it straight away.
     */
    private WithdrawConfigView view;

    @Override
    public void onResume() {

    }

    public void setView(WithdrawConfigView view) {
        this.view = view;
    }

    /**
     * Takes no arguments and keeps no state in the presenter. The fetched config goes straight to
     * showData.
     */
    public void loadWithdrawConfig() {
        view.showLoading();
        UserApi2.fetchWithdrawConfig().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespWithdrawConfig>() {
                    @Override
                    public void onResult(RespWithdrawConfig result) {
                        view.showData(result);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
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

    @Override
    public void onPause() {

    }

    /**
     * Forwards the cash, diamond, cash and charge amounts to submitWithdraw in that order and
     * applies no checks of its own. The response goes unchanged to showWithdrawResult after
     * loading is hidden.
     */
    public void withdraw(int withdrawCash, int withdrawDiamond, int cash, int charge) {
        view.showLoading();
        UserApi2.submitWithdraw(withdrawCash, withdrawDiamond, cash, charge).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespWithdraw>() {
                    @Override
                    public void onResult(RespWithdraw result) {
                        view.hideLoading();
                        view.showWithdrawResult(result);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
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
