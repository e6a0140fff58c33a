/*
 * Backs the recommended-dynamics feed. It pages through the recommended list with a running
 * offset, likes or unlikes a single dynamic, and runs a paid-dynamic request. Each call goes
 * through DynamicApi, and results reach a RecommendDynamicView on the main thread. Only the list
 * load touches offset, so the like and pay calls leave paging alone. Server failures show the
 * server's message as a toast, and other errors show the generic network-error string.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RecommendDynamicView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendDynamicPresenter {

    /**
     * Row index for the next list request. refresh resets it, and it advances only after a
     * successful list load.
     */
    private int offset;
    private RecommendDynamicView view;

    public RecommendDynamicPresenter() {
        this.offset = 0;
    }

    public void setView(RecommendDynamicView view) {
        this.view = view;
    }

    /**
     * 获取推荐动态list
     */
    public void loadRecommendDynamics() {
        DynamicApi.getRecommendDynamicList(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRecommendDynamicList>() {
                    @Override
                    public void onResult(RespRecommendDynamicList respRecommendDynamicList) {
                        boolean isRefresh = respRecommendDynamicList.rowStart == 0;
                        // Example: rowStart 0 with 20 dynamics sets offset to 20 with isRefresh
                        // true, and the next loadMore asks from 20. An empty page leaves offset
                        // unchanged.
                        offset = respRecommendDynamicList.rowStart + respRecommendDynamicList.dynamicList.size();
                        view.showPagedData(respRecommendDynamicList, isRefresh);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * 喜欢/取消喜欢动态
     * @param id
     */
    public void loadHeartDynamics(String id, String userId) {
        // The presenter keeps no like state of its own. Both ids go to heartDynamic, and the reply
        // goes unchanged to showHeartDynamic.
        DynamicApi.heartDynamic(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartDynamic>(RespHeartDynamic.class.getSimpleName()) {

                    @Override
                    public void onResult(RespHeartDynamic respHeartDynamic) {
                        view.showHeartDynamic(respHeartDynamic);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
        
    }

    public void loadPayDynamics(String type, int payType) {
        // The view's list is cleared before the request is sent, so it stays cleared even if the
        // request fails.
        view.clearList();
        DynamicApi.payDynamic(type, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespPayDynamic>() {
                    @Override
                    public void onResult(RespPayDynamic respPayDynamic) {
                        // showEmpty is called on every outcome, success included. On success it
                        // runs before showPayDynamic.
                        view.showEmpty();
                        view.showPayDynamic(respPayDynamic);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.showEmpty();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        view.showEmpty();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void refresh() {
        offset = 0;
        loadRecommendDynamics();
    }

    public void loadMore() {
        loadRecommendDynamics();
    }

    public void release() {
        
    }
}
