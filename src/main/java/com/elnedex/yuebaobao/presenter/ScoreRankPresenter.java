/*
 * Loads the score ranking for a view and lets the user follow someone from it. loadScoreRankList
 * wraps one ServiceApi request in the loading indicator and passes the reply to showData, while
 * both kinds of failure only hide the indicator. attentionUser follows a user and, on success,
 * hides the indicator and asks the view to reload its ranking with the page index and limit the
 * caller passed in, so the shown page is fetched again.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ScoreRankView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class ScoreRankPresenter {

    private ScoreRankView view;

    public void setView(ScoreRankView view) {
        this.view = view;
    }

    public void loadScoreRankList() {
        view.showLoading();

        ServiceApi.getScoreRankList()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespScoreRankList>() {
                    @Override
                    public void onResult(RespScoreRankList respScoreRankList) {
                        view.hideLoading();
                        view.showData(respScoreRankList);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        // A failed ranking load gives no message to the user; the indicator is
                        // just hidden.
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * pageIndex and pageLimit play no part in the follow request and are only handed to the reload
     * after success.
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
                        // "1" and true go to the view's own loadScoreRank with the caller's paging
                        // values, and the view decides what they mean.
                        view.loadScoreRank("1", pageIndex, pageLimit, true);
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
