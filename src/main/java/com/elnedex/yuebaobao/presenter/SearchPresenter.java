/*
 * Serves the search screen with two independent requests. loadSearchInit fetches initial search
 * content through ServiceApi, and searchUserId looks up a user by id through UserApi2. Both call
 * view.hideLoading() first and view.showLoading() in every callback, run the request on the io
 * scheduler and deliver results on the main thread. Results go to showSearchInit and showData;
 * failures are reported only as toasts.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAppSearchInit;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeSearchUserId;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.HomeSearchView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter implements BasePresenter<HomeSearchView> {

    private HomeSearchView view;

    /**
     * onResume and onPause are empty and no subscription is kept, so a pending search is not
     * cancelled when the screen pauses.
     */
    @Override
    public void onResume() {

    }

    public void setView(HomeSearchView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    public void loadSearchInit() {
        view.hideLoading();

        ServiceApi.getAppSearchInit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAppSearchInit>() {
                    @Override
                    public void onResult(RespAppSearchInit result) {
                        // showSearchInit runs before showLoading here, while both failure paths
                        // call showLoading before the toast.
                        view.showSearchInit(result);
                        view.showLoading();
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
     * The id is sent as a string without trimming or validation, so an empty id still sends a
     * request.
     */
    public void searchUserId(String userId) {
        view.hideLoading();

        UserApi2.searchUserById(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHomeSearchUserId>() {
                    @Override
                    public void onResult(RespHomeSearchUserId result) {
                        view.showData(result);
                        view.showLoading();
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
}
