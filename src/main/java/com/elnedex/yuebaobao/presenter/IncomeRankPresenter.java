/*
 * Loads the income ranking for a view and lets the user follow someone from it. loadIncomeRankList
 * wraps one ServiceApi request in the loading indicator and passes the reply to showData, while
 * both kinds of failure only hide the indicator. attentionUser follows a user and, on success,
 * asks the view to reload its ranking with the page index and limit the caller passed in, so the
 * list is fetched again after the change.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.InComeRankView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class IncomeRankPresenter {
    private InComeRankView view;

    public void setView(InComeRankView view) {
        this.view = view;
    }

    public void loadIncomeRankList() {
        view.showLoading();
        ServiceApi.getIncomeRankList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespInComeRankList>() {
                    @Override
                    public void onResult(RespInComeRankList respInComeRankList) {
                        view.hideLoading();
                        view.showData(respInComeRankList);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        // A failed ranking load shows no toast; only the indicator is hidden.
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * pageIndex and pageLimit are not sent with the follow request and are only passed on to the
     * reload after success.
     */
    public void attentionUser(final String userId, final int pageIndex, final int pageLimit) {
        view.showLoading();

        UserApi.attentionUser(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAttention>() {
                    @Override
                    public void onResult(RespAttention respAttention) {
                        // Here the reload is requested before the indicator is hidden. "1" and
                        // true are passed to the view's loadInComeRank as they stand.
                        view.loadInComeRank("1", pageIndex, pageLimit, true);
                        view.hideLoading();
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
