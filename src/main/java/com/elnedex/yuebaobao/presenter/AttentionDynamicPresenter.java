/*
 * Loads the feed of dynamics from followed users page by page, and sends like and tip actions for
 * single dynamics. The rowStart field is the paging cursor shared by the list methods.
 * reloadDynamics resets it to 0, loadMoreDynamics reuses it, and each page that arrives moves it
 * past the items just received. The view receives every page with a flag saying whether it is the
 * first page. setView must be called first, since the callbacks use the view without a null check.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.AttentionDynamicView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class AttentionDynamicPresenter {
    private AttentionDynamicView view;
    /**
     * Offset of the next row to request; it only advances when a page arrives, so after a failure
     * a retry asks for the same page again.
     */
    private int rowStart;

    public AttentionDynamicPresenter() {
        rowStart = 0;
    }

    public void setView(AttentionDynamicView view) {
        this.view = view;
    }

    public void loadDynamicList() {
        DynamicApi.getAttentionDynamicList(rowStart)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttentionDynamicList>() {
                    @Override
                    public void onResult(RespAttentionDynamicList respAttentionDynamicListSingleResponseData) {
                        // Both the flag and the new cursor come from the rowStart echoed in the
                        // response, not from the field: a response with rowStart 20 and 10 items
                        // gives isFirstPage false and a next offset of 30. An empty page leaves
                        // the cursor unchanged.
                        boolean isFirstPage = respAttentionDynamicListSingleResponseData.rowStart == 0;
                        rowStart = respAttentionDynamicListSingleResponseData.rowStart + respAttentionDynamicListSingleResponseData.dynamicList.size();
                        view.showPagedData(respAttentionDynamicListSingleResponseData, isFirstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    /**
     * Passes isHeart through unchanged; unlike the other requests here, its ResultObserver is
     * built with the response class's simple name.
     */
    public void loadHeartDynamic(String dynamicId, String isHeart) {
        DynamicApi.heartDynamic(dynamicId, isHeart)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartDynamic>(RespHeartDynamic.class.getSimpleName()) {
                    @Override
                    public void onResult(RespHeartDynamic respHeartDynamicSingleResponseData) {
                        view.showHeartDynamic(respHeartDynamicSingleResponseData);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * The list progress is shown before the tip request and hidden in each of the three ending
     * callbacks, before the result or message reaches the user.
     */
    public void loadPayDynamic(String dynamicId, int tipMoney) {
        view.showListLoading();
        DynamicApi.payDynamic(dynamicId, tipMoney)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespPayDynamic>() {
                    @Override
                    public void onResult(RespPayDynamic respPayDynamicSingleResponseData) {
                        view.hideListLoading();
                        view.showPayDynamic(respPayDynamicSingleResponseData);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideListLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideListLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Zeroing the cursor first makes the request start at offset 0, whatever pages were loaded
     * before.
     */
    public void reloadDynamics() {
        rowStart = 0;
        loadDynamicList();
    }

    /**
     * Requests from the current cursor; a second call before the previous page arrives sends the
     * same offset again.
     */
    public void loadMoreDynamics() {
        loadDynamicList();
    }

    public void onEmpty() {

    }
}
