/*
 * Fetches price data for a category through ServicerApi and hands it to a FilterServicePriceView
 * between showLoading and hideLoading. The request runs on the io scheduler and its callbacks on
 * the Android main thread. Server failures toast the returned message and transport errors toast
 * the net_error string. setView must be called first.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.FilterServicePriceView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Presenter that loads service prices for a category in the current city.
 */
public class ServicePricePresenter implements BasePresenter<FilterServicePriceView> {
    private FilterServicePriceView view;

    public void setView(FilterServicePriceView view) {
        this.view = view;
    }

    /**
     * 获得服务价格
     */
    public void loadServicePrice(String categoryId) {
        // Each outcome below calls hideLoading, pairing with this showLoading before the request.
        view.showLoading();
        // The prices depend on AppSession.city as well as the category.
        ServicerApi.getFilterServicePrice(categoryId, AppSession.city)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFilterServicePrice>() {
                    @Override
                    public void onResult(RespFilterServicePrice resp) {
                        // On success the data reaches the view before hideLoading is called.
                        view.showData(resp);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String message) {
                        view.hideLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Both lifecycle hooks are empty, and the subscription returned by subscribe is not kept.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
