/*
 * Loads the user's own dynamic list page by page, likes a dynamic and fetches share data, passing
 * each response to SelfDynamicListView. rowOffset remembers where the next page starts:
 * refreshDynamicList sets it to 0, reloadDynamicList continues from it, and each successful page
 * advances it. Failures only show a toast; the view is not told about them.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SelfDynamicListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *   个人动态列表
 */
public class DynamicPresenter2 {

    private SelfDynamicListView view;
    /**
     * Starts at 0 as a Java default, so the first load fetches from the top even without
     * refreshDynamicList; a failed load leaves it unchanged.
     */
    private int rowOffset;

    public void attachView(SelfDynamicListView view) {
        this.view = view;
    }

    public void loadDynamicList() {
        DynamicApi.getSelfDynamicList(rowOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSelfDynamicList>() {

                    @Override
                    public void onResult(RespSelfDynamicList respSelfDynamicList) {
                        // A page starting at row 0 is a refresh; rowStart 10 with 10 items moves
                        // the next request to row 20.
                        boolean isRefresh = respSelfDynamicList.rowStart == 0;
                        rowOffset = respSelfDynamicList.rowStart + respSelfDynamicList.dynamicList.size();
                        view.showPagedData(respSelfDynamicList, isRefresh);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    // 动态点赞
    public void loadHeartDynamic(String dynamicId, final String position) {
        // The position string is sent to the server along with the dynamic id and not used
        // locally; the view receives the server's response as is.
        DynamicApi.heartDynamic(dynamicId, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartDynamic>(RespHeartDynamic.class.getSimpleName()) {

                    @Override
                    public void onResult(RespHeartDynamic respHeartDynamic) {
                        view.showHeartDynamic(respHeartDynamic);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }



    /**
     * Share data needs no paging state and goes straight to showShare.
     */
    public void loadShare() {
        UserApi2.share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {

                    @Override
                    public void onResult(RespShare respShare) {
                        view.showShare(respShare);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    // 刷新动态列表
    public void refreshDynamicList() {
        rowOffset = 0;
        loadDynamicList();
    }

    // 加载动态列表
    public void reloadDynamicList() {
        loadDynamicList();
    }
}
