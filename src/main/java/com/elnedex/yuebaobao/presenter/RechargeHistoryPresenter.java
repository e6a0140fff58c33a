/*
 * Pages through recharge history. listType chooses the diamond history or the ordinary history,
 * and an optional filter goes to either endpoint. A successful page moves the offset forward and
 * goes to the view with a first-page flag, and refresh restarts at zero. Each load reads the
 * current listType, filter and view, so set them before loading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RechargeHistoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeHistoryPresenter {

    RechargeHistoryView view;
    private int offset;
    private String filter;
    /**
     * Only the value 1 selects the diamond history. The default 0 and any other value select the
     * ordinary history.
     */
    private int listType;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public RechargeHistoryPresenter() {
        this.offset = 0;
    }

    public void setView(RechargeHistoryView view) {
        this.view = view;
    }

    public void loadHistory() {
        Observable<RespRechargeHistory> observable;
        if (listType == 1) {//钻石充值历史列表
            observable = WalletApi.getDiamondRechargeHistory(offset, filter);
        } else {
            // filter is passed as is and is null until setFilter is called.
            observable = WalletApi.getRechargeHistory(offset, filter);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRechargeHistory>() {
                    @Override
                    public void onResult(RespRechargeHistory respRechargeHistory) {
                        boolean isRefresh = respRechargeHistory.rowStart == 0;
                        // Example: rowStart 40 with 12 entries sets offset to 52 with isRefresh
                        // false. An empty page keeps offset at rowStart.
                        offset = respRechargeHistory.rowStart + respRechargeHistory.rechargeList.size();
                        view.showPagedData(respRechargeHistory, isRefresh);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        // Errors end the view's load-more state instead of showing a toast.
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void refresh() {
        offset = 0;
        loadHistory();
    }

    public void loadMore() {
        loadHistory();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
