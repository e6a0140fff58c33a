/*
 * Loads invitation records page by page through UserApi on an IO thread and passes each page to
 * the attached InvitationView on the main thread. pageOffset is the only state kept between calls,
 * and it moves forward only after a successful response. attachView must be called before the
 * first load, because every callback uses the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.InvitationView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationListPresenter {

    private InvitationView view;
    /**
     * Row index sent as the start of the next request; a failed or errored request leaves it
     * unchanged, so the next loadPage asks for the same rows again.
     */
    private int pageOffset = 0;

    public void attachView(InvitationView view) {
        this.view = view;
    }

    public void reload() {
        loadPage();
    }

    public void loadPage() {
        UserApi.getInvitationInfo(pageOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespInvitationInfo>() {
                    @Override
                    public void onResult(RespInvitationInfo response) {
                        final boolean isFirstPage = response.rowStart == 0;
                        // The next offset is computed from the row start the server reports, not
                        // from the offset that was sent: for example, rowStart 20 with 10 invites
                        // gives an offset of 30, and isFirstPage is false.
                        pageOffset = response.rowStart + response.inviteList.size();
                        view.showPagedData(response, isFirstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.onLoadMoreEnd();
                    }
                });
    }
}
