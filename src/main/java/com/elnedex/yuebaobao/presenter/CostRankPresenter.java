/*
 * Loads the spending ranking for a view and lets the user follow someone from it. loadCostRankList
 * wraps one ServiceApi request in the loading indicator and passes the reply to showData. Both
 * kinds of failure only hide the indicator. attentionUser follows a user and, on success, asks the
 * view to reload its ranking with the page index and limit the caller passed in, so the shown rows
 * are fetched again.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CostRankView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class CostRankPresenter {

    private CostRankView view;

    public void setView(CostRankView view) {
        this.view = view;
    }

    public void loadCostRankList() {
        view.showLoading();

        ServiceApi.getCostRankList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCostRankList>() {
                    @Override
                    public void onResult(RespCostRankList respCostRankList) {
                        view.hideLoading();
                        view.showData(respCostRankList);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        // A failed ranking load is not toasted; the view is left with the data it
                        // already had.
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * pageIndex and pageLimit are not part of the follow request and are carried through only for
     * the reload that follows.
     */
    public void attentionUser(final String userId, final int pageIndex, final int pageLimit) {
        view.showLoading();

        UserApi.attentionUser(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention respAttention) {
                        view.hideLoading();
                        // "1" and true go to the view's own loadCostRank together with the
                        // caller's paging values, and the view decides what they mean.
                        view.loadCostRank("1", pageIndex, pageLimit, true);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        view.hideLoading();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
