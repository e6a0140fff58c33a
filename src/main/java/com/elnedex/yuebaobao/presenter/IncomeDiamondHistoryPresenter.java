/*
 * Pages through diamond income history of a given type and keeps the next offset in the presenter.
 * Each result sets offset to rowStart plus the number of rows returned, so loadMore continues from
 * there and reload restarts at zero. setView and setType must be called before the first load.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.IncomeDiamondHistoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeDiamondHistoryPresenter {

    IncomeDiamondHistoryView view;

    private int offset = 0;
    private int type;

    public void setView(IncomeDiamondHistoryView view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loadDiamondHistory() {
        UserApi.getIncomeDiamondHistory(offset, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespIncomeDiamondHistory>() {
                    @Override
                    public void onResult(RespIncomeDiamondHistory result) {

                        // Only a result with rowStart 0 is flagged to the view as the first page.
                        // Example: rowStart 20 with 10 rows gives isFirstLoad false and sets
                        // offset to 30.
                        boolean isFirstLoad = result.rowStart == 0;

                        offset = result.rowStart + result.incomeList.size();

                        view.showPagedData(result, isFirstLoad);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        // Neither failure path changes offset, so a retry requests the same page;
                        // a server failure toasts, and a network error calls onLoadMoreEnd.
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

        loadDiamondHistory();
    }

    public void loadMore() {
        loadDiamondHistory();
    }
}
