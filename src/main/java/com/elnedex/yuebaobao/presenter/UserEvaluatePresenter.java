/*
 * Pages the evaluations of one user from ServicerApi into UserEvaluateListView on the main thread.
 * setUserId and attach must run before loading. nextRow starts at 0 and moves past each page
 * received; reload resets it and loadMore reuses it.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.UserEvaluateListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserEvaluatePresenter {

    private UserEvaluateListView view;
    private String userId;
    /**
     * Defaults to 0, so the first load asks for the first page.
     */
    private int nextRow;

    public UserEvaluatePresenter() {
    }

    public void attach(UserEvaluateListView view) {
        this.view = view;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadEvaluations() {
        ServicerApi.getUserEvaluateList(userId, nextRow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUserEvaluateList>() {

                    @Override
                    public void onResult(RespUserEvaluateList result) {
                        boolean refresh = result.rowStart == 0;
                        // Example: rowStart 0 with 15 evaluations marks the page as a refresh and
                        // sets nextRow to 15.
                        nextRow = result.rowStart + result.appraiseList.size();
                        view.showPagedData(result, refresh);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        // An error ends the view's load-more state instead of showing a toast.
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void reload() {
        nextRow = 0;
        loadEvaluations();
    }

    public void loadMore() {
        loadEvaluations();
    }
}
