/*
 * Pages through the income history of one user, whose id is set as a string through setUserId, and
 * keeps the next offset between calls. Each result moves offset past the rows received; reload
 * starts again from zero and loadMore continues.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.IncomeHistoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeHistoryPresenter {

    private IncomeHistoryView view;
    private String userId;
    private int offset = 0;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setView(IncomeHistoryView view) {
        this.view = view;
    }

    public void loadIncomeHistory() {
        // userId must be set to a decimal integer string before loading; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, before any request is made.
        UserApi.getIncomeHistory(Integer.parseInt(userId), offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespIncomeHistory>() {
                    @Override
                    public void onResult(RespIncomeHistory result) {
                        boolean isFirstLoad = result.rowStart == 0;

                        // Example: rowStart 10 with 10 rows sets offset to 20, so loadMore asks
                        // for rows from 20; isFirstLoad is true only when rowStart is 0.
                        offset = result.rowStart + result.incomeList.size();

                        view.showPagedData(result, isFirstLoad);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        // Neither failure path changes offset, so calling loadMore again retries
                        // the same page.
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void reload() {
        offset = 0;
        loadIncomeHistory();
    }

    public void loadMore() {
        loadIncomeHistory();
    }
}
