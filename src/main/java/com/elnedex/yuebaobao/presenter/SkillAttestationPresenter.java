/*
 * Loads the list of skills available for attestation in one request, showing the list progress
 * while it runs and passing the whole result to the view as a first page.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.AttestationSkillView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class SkillAttestationPresenter {
    private AttestationSkillView view;

    public SkillAttestationPresenter() {
    }

    public void setView(AttestationSkillView view) {
        this.view = view;
    }

    /**
     * Every ending callback hides the list progress. A network error also calls onLoadMoreEnd and
     * shows no toast, while a server failure shows the returned message.
     */
    public void loadSkillList() {
        view.showListLoading();
        UserApi.getAttestationSkillList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttestationSkillList>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.hideListLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.onLoadMoreEnd();
                        view.hideListLoading();
                    }

                    @Override
                    public void onResult(RespAttestationSkillList respAttestationSkillListSingleResponseData) {
                        view.hideListLoading();
                        // The request takes no offset, so the result is always passed with the
                        // first-page flag set.
                        view.showPagedData(respAttestationSkillListSingleResponseData, true);
                    }
                });
    }

}
