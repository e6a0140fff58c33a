/*
 * Loads the charm ranking from UserApi2, starting at the offset field, and gives each result to
 * the view with the clear flag set, so the view replaces what it showed. A server failure toasts
 * its message, and a network error ends the view's load-more state instead.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CharmRankView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class CharmRankPresenter {

    private CharmRankView view;
    /**
     * Starts at 0, and refresh sets it back to 0. No callback in this class changes it.
     */
    private int offset = 0;

    public void setView(CharmRankView view) {
        this.view = view;
    }

    public void loadCharmRankList() {
        UserApi2.fetchCharmRank(offset)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCharmRank>() {
                    @Override
                    public void onResult(RespCharmRank respCharmRank) {
                        // true tells the view to replace its rows with this result instead of
                        // appending.
                        view.showPagedData(respCharmRank, true);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void refresh() {
        offset = 0;
        loadCharmRankList();
    }

}
