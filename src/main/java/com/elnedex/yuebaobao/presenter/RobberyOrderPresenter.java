/*
 * Loads a servicer's ability list for one fixed user and creates an order from twelve form values,
 * passing each result to a RobberyOrderView. userId is set once in the constructor and reused by
 * every loadRobberyOrder call. Both requests run on the io scheduler with callbacks on the main
 * thread. Server failures toast the server message and network errors toast net_error. setView
 * must be called before either method.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RobberyOrderView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RobberyOrderPresenter implements BasePresenter<RobberyOrderView> {

    /**
     * Final, so one presenter serves one user id; another id needs a new presenter.
     */
    private final String userId;
    private RobberyOrderView view;

    public RobberyOrderPresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public void onResume() {

    }


    public void setView(RobberyOrderView view) {
        this.view = view;
    }

    /**
     * This request shows no loading state. The user sees either the list or a toast.
     */
    public void loadRobberyOrder() {
        OrderApi.getServicerAbilityList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRobberyOrder>() {

                    @Override
                    public void onResult(RespRobberyOrder respRobberyOrder) {
                        view.showData(respRobberyOrder);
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

    @Override
    public void onPause() {

    }

    /**
     * All twelve arguments go to OrderApi.createOrder in the same order without any check.
     * priceMoney is a long, and the two version values are ints.
     */
    public void loadRobberyOrderContent(String serviceTypeId, String mobilePhoneModel, int mobileSystemVersion, String appId, int appVersion, String stpId, String playLevelId, String orderLocation, String orderDesc, String uploadAddress, long priceMoney, String priceCode) {
        view.hideLoading();
        OrderApi.createOrder(serviceTypeId, mobilePhoneModel, mobileSystemVersion, appId, appVersion, stpId, playLevelId, orderLocation, orderDesc, uploadAddress, priceMoney, priceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRobbeyOrderContent>() {

                    @Override
                    public void onResult(RespRobbeyOrderContent respRobbeyOrder) {
                        view.showLoading();
                        // Only a successful reply reaches showOrderContent.
                        view.showOrderContent(respRobbeyOrder);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.showLoading();
                    }
                });
    }
}
