/*
 * Pages through income records filtered by month and type for an IncomeListView. setQuery and
 * setView must be called before loadIncomeList. Each success sets pageOffset to the response's
 * rowStart plus the rows returned, so the next call continues from there, and refresh restarts at
 * 0. Errors only show a toast.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.IncomeListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收入详情
 */
public class IncomePresenter2 {

    private int pageOffset = 0;
    private int month;
    public String type;

    private IncomeListView view;

    public void setQuery(int month, String type) {
        this.month = month;
        this.type = type;
    }

    public void setView(IncomeListView view) {
        this.view = view;
    }

    public void loadIncomeList() {
        UserApi2.fetchOtherIncomeList(type, pageOffset, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespInComeList>() {
                    @Override
                    public void onResult(RespInComeList resp) {
                        boolean isFirst = resp.rowStart == 0;
                        // For example, rowStart 20 with 15 records gives 35; the offset follows
                        // the server's rowStart rather than the previous field value.
                        pageOffset = resp.rowStart + resp.incomeList.size();
                        view.showPagedData(resp, isFirst);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        // Failures leave pageOffset unchanged, so a retry requests the same rows.
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    public void refresh() {
        pageOffset = 0;
        loadIncomeList();
    }
}
