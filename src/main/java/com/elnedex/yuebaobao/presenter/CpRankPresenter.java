/*
 * Fetches the Cp rank list through ServiceApi and hands it to a CpRankView. setView must be called
 * before loadCpRankList, because the view field is used immediately. The request runs on the io
 * scheduler and results arrive on the Android main thread, so every view call happens there.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCpRankList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CpRankView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CpRankPresenter {

    private CpRankView view;

    public void setView(CpRankView view) {
        this.view = view;
    }

    public void loadCpRankList() {
        // The view gets showLoading before subscribing. All three callbacks call hideLoading, but
        // only onResult passes data on, so a failure leaves the view's data as it was.
        view.showLoading();

        ServiceApi.getCpRankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCpRankList>() {
                    @Override
                    public void onResult(RespCpRankList result) {
                        view.hideLoading();
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String error) {
                        view.hideLoading();
                    }
                });
    }
}
