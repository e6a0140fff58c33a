/*
 * Pages through the diamond income list and stores the next offset after each result; reload
 * resets the offset to zero and fetches again. There is no loadMore method, so later pages come
 * from calling loadDiamondList again with the stored offset.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.IncomeDiamondListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeDiamondListPresenter {

    private IncomeDiamondListView view;
    /**
     * Defaults to 0, so the first loadDiamondList call starts from the beginning.
     */
    private int offset;

    public void setView(IncomeDiamondListView view) {
        this.view = view;
    }

    public void loadDiamondList() {
        UserApi.getIncomeDiamondList(offset).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespIncomeDiamondList>() {
                    @Override
                    public void onResult(RespIncomeDiamondList result) {
                        boolean isFirstLoad = result.rowStart == 0;

                        // Example: rowStart 0 with 15 rows sets offset to 15 for the next call,
                        // while an empty page leaves offset at rowStart.
                        offset = result.rowStart + result.incomeList.size();

                        view.showPagedData(result, isFirstLoad);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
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
        loadDiamondList();
    }
}
