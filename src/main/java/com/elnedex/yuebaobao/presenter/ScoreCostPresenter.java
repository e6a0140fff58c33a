/*
 * Pages through the score cost list for a ScoreCostListView, using rowStart as the cursor. refresh
 * restarts at 0 and loadMore continues from where the last successful page ended. This class
 * implements no BasePresenter, and setView must come before any load.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ScoreCostListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreCostPresenter {

    private int rowStart;
    private ScoreCostListView view;

    public ScoreCostPresenter() {
    }


    public void setView(ScoreCostListView view) {
        this.view = view;
    }

    public void loadScoreCostList() {
        UserApi2.fetchScoreCostList(rowStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespScoreCostList>() {
                    @Override
                    public void onResult(RespScoreCostList respScoreCost) {
                        // firstPage is read from the field before it moves, so it is true only for
                        // the first request after construction or refresh.
                        boolean firstPage = rowStart == 0;
                        // Example: with rowStart 0 and 15 items, the cursor moves to 15. A failure
                        // leaves the cursor unchanged.
                        rowStart = respScoreCost.rowStart + respScoreCost.scoreCostList.size();
                        view.showPagedData(respScoreCost, firstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    // A network error ends the load-more state and shows no toast. A server
                    // failure above only toasts and does not end it.
                    @Override
                    public void showError(String msg) {
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void refresh() {
        rowStart = 0;
        loadScoreCostList();
    }

    public void loadMore() {
        loadScoreCostList();
    }
}
