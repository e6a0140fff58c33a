/*
 * Pages through the income list with an offset kept in the presenter. Each result moves offset to
 * rowStart plus the rows returned and tells the view whether it is the first page; reload resets
 * offset to zero first.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.IncomeListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeListPresenter {

    private IncomeListView view;
    private int offset = 0;

    public void setView(IncomeListView view) {
        this.view = view;
    }

    public void loadIncomeList() {
        UserApi.getIncomeList(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespInComeList>() {
                    @Override
                    public void onResult(RespInComeList result) {

                        boolean isFirstLoad = result.rowStart == 0;

                        // The new offset comes from the server's rowStart, not the value that was
                        // sent. Example: rowStart 20 with 20 rows sets offset to 40.
                        offset = result.rowStart + result.incomeList.size();

                        view.showPagedData(result, isFirstLoad);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        // A network error calls onLoadMoreEnd while a server failure only toasts;
                        // offset stays the same either way.
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void reload() {
        offset = 0;
        loadIncomeList();
    }
}
