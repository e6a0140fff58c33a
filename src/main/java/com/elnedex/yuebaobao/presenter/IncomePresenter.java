/*
 * Handles the income screen: loading the user's own income summary, plus two exchange requests,
 * one taking a diamond amount and one taking an income amount. All three methods follow the same
 * pattern: view.hideLoading() before the request, the call on the io scheduler, and
 * view.showLoading() in every main-thread callback. Results go to showMeIncome or
 * showExchangeResult; failures toast the server's description and network errors toast the
 * net_error string.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.IncomeExchangeView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresenter implements BasePresenter<IncomeExchangeView> {

    private IncomeExchangeView view;

    public void setView(IncomeExchangeView view) {
        this.view = view;
    }

    /**
     * The amount goes to UserApi.exchangeDiamondIncome unchanged; no range check happens here, so
     * zero or negative values reach the server as given.
     */
    public void exchangeDiamondIncome(int diamondIncomeAmout) {
        view.hideLoading();

        UserApi.exchangeDiamondIncome(diamondIncomeAmout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespExchangeDiamondIncome>() {

                    @Override
                    public void onResult(RespExchangeDiamondIncome result) {
                        // The result is shown before showLoading, whereas loadMeIncome calls
                        // showLoading first; both run on the main thread.
                        view.showExchangeResult(result);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        ToastUtils.showToast(desc);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                        view.showLoading();
                    }
                });
    }

    /**
     * Same flow as exchangeDiamondIncome, differing only in the API call and the response type
     * passed to showExchangeResult.
     */
    public void exchangeIncome(int incomeAddition) {
        view.hideLoading();

        UserApi.exchangeIncome(incomeAddition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespExchangeIncome>() {

                    @Override
                    public void onResult(RespExchangeIncome result) {
                        view.showExchangeResult(result);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        ToastUtils.showToast(desc);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                        view.showLoading();
                    }
                });

    }

    /**
     * Nothing is cached; each call sends a new request and the view shows the latest result.
     */
    public void loadMeIncome() {
        view.hideLoading();

        UserApi.getMeInCome().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespMeInCome>() {
                    @Override
                    public void onResult(RespMeInCome result) {
                        view.showLoading();
                        view.showMeIncome(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        view.showLoading();
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.showLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * onPause and onResume are empty and no subscription is kept, so requests keep running and
     * call the view after the screen pauses.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
