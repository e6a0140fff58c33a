/*
 * Loads another user's dynamics in pages and lets the viewer pay for or like single entries,
 * reporting results to a DynamicPayView. setView and setUserId must be called before
 * loadOtherDynamics. pageOffset grows by the size of each returned list, and refresh resets it to
 * 0 before loading again. payDynamic and heartDynamic follow the same pattern: view.clearList runs
 * before the request, view.showError runs whenever the request ends, and on success the response
 * goes to the view with the list position so only that row changes.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.DynamicPayView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 他人动态
 */
public class DynamicPresenter {

    private DynamicPayView view;
    /**
     * Offset of the next row to request; 0 marks the first page.
     */
    private int pageOffset = 0;
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setView(DynamicPayView view) {
        this.view = view;
    }

    public void loadOtherDynamics() {
        DynamicApi.getOtherDynamicList(pageOffset, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<RespOtherDynamicList>() {
                    @Override
                    public void onResult(RespOtherDynamicList resp) {
                        // Computed before the offset moves; for example, offset 0 with 10 entries
                        // gives isFirst true and a next offset of 10.
                        boolean isFirst = pageOffset == 0;
                        pageOffset = pageOffset + resp.dynamicList.size();
                        view.showPagedData(resp, isFirst);
                    }

                    // Failures and network errors are ignored, so pageOffset stays put and the
                    // next call requests the same offset again.
                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                    }

                    @Override
                    public void showError(String msg) {
                    }
                });
    }

    public void refresh() {
        pageOffset = 0;
        loadOtherDynamics();
    }

    /**
     * 支付动态
     */
    public void payDynamic(String dynamicId, int price, final int position) {
        // position is final so the anonymous observer can pass it back to showPayDynamicAt.
        view.clearList();
        DynamicApi.payDynamic(dynamicId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespPayDynamic>() {
                    @Override
                    public void onResult(RespPayDynamic resp) {
                        view.showError();
                        view.showPayDynamicAt(resp, position);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        view.showError();
                        // Server-side failures show the server's message, while network errors
                        // show a fixed string resource and ignore msg.
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.showError();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * 点赞动态
     */
    public void heartDynamic(String dynamicId, final int position,String type) {
        view.clearList();
        // type is forwarded unchanged with the dynamic id, and position is handed back to
        // showHeartDynamicAt on success.
        DynamicApi.heartDynamic(dynamicId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartDynamic>() {
                    @Override
                    public void onResult(RespHeartDynamic resp) {
                        view.showError();
                        view.showHeartDynamicAt(resp, position);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        view.showError();
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.showError();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
