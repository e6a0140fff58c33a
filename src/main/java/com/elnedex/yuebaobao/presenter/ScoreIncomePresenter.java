/*
 * Pages through the score income list for a ScoreIncomeListView, using rowStart as the cursor.
 * refresh restarts at 0 and loadMore continues from where the last successful page ended. This
 * class implements no BasePresenter, and setView must come before any load.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ScoreIncomeListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreIncomePresenter {

    private ScoreIncomeListView view;

    private int rowStart;


    public void setView(ScoreIncomeListView view) {
        this.view = view;
    }

    public void loadScoreIncomeList() {
        UserApi2.fetchScoreIncomeList(rowStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespScoreIncomeList>() {

                    @Override
                    public void onResult(RespScoreIncomeList respScoreIncome) {
                        // firstPage is read from the response's rowStart, not from the field, so
                        // it is true only when the server reports offset 0.
                        boolean firstPage = respScoreIncome.rowStart == 0;
                        // Example: a reply with rowStart 10 and 10 items moves the cursor to 20. A
                        // failure leaves the cursor unchanged, so loadMore retries the same page.
                        rowStart = respScoreIncome.rowStart + respScoreIncome.scoreIncomeList.size();
                        view.showPagedData(respScoreIncome, firstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    // A network error ends the load-more state and shows no toast. A server
                    // failure only toasts.
                    @Override
                    public void showError(String msg) {
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void refresh() {
        rowStart = 0;
        loadScoreIncomeList();
    }

    public void loadMore() {
        loadScoreIncomeList();
    }
}
