/*
 * Pages through the withdrawal history for one withdraw type and keeps the next start row between
 * calls. refresh resets to row 0 and reloads, while loadMore continues from the stored row. Each
 * response's rowStart decides whether the view receives it as a refresh.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.WithdrawHistoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class WithdrawHistoryPresenter {
    private WithdrawHistoryView view;
    /**
     * Stays 0 until setWithdrawType is called, so setWithdrawType should come before the first load.
     */
    private int withdrawType;// 提现类型
    private int nextRow = 0;// 下次起始位置

    public void setView(WithdrawHistoryView view) {
        this.view = view;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public void loadHistory() {
        UserApi.getWithdrawHistory(nextRow, withdrawType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespWithdrawHistory>() {
                    @Override
                    public void onResult(RespWithdrawHistory result) {
                        boolean isRefresh = (result.rowStart == 0);
                        // For example, rowStart 0 with 10 entries sets nextRow to 10, so the next
                        // loadMore asks from row 10.
                        nextRow = result.rowStart + result.drawcashList.size();
                        view.showPagedData(result, isRefresh);
                    }

                    // A failure only toasts. A network error calls onLoadMoreEnd and shows no
                    // toast. Neither changes nextRow, so a retry asks for the same page again.
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.onLoadMoreEnd();
                    }
                });

    }

    public void refresh() {
        this.nextRow = 0;
        loadHistory();
    }

    public void loadMore() {
        loadHistory();
    }
}
