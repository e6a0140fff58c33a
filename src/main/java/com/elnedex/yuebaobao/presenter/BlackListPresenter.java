/*
 * Pages through the user's blacklist and changes one user's block state. The offset field holds
 * the next row to request. refresh resets it to 0, and each successful page moves it past the rows
 * just received, so repeated loadBlackList calls walk the list forward. updateBlackState is
 * separate from paging and wraps its request in the view's loading indicator.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BlackListView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class BlackListPresenter {

    private BlackListView view;
    /**
     * Row index of the next page to ask for; 0 means the first page.
     */
    private int offset = 0;

    public void setView(BlackListView view) {
        this.view = view;
    }

    /**
     * Loads one page from offset. No loading indicator is shown, so a network error is reported
     * through onLoadMoreEnd instead.
     */
    public void loadBlackList() {
        UserApi.getBlackList(offset)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespBlackList>() {
                    @Override
                    public void onResult(RespBlackList respBlackList) {
                        // The server echoes the row it started from. rowStart 0 marks a first
                        // page, so the view replaces its rows instead of appending.
                        boolean clearExisted = respBlackList.rowStart == 0;
                        // Next offset is the echoed start plus the rows received. For example,
                        // rowStart 20 with 10 rows gives 30, and an empty page leaves the offset
                        // at its start.
                        offset = respBlackList.rowStart + respBlackList.blackList.size();
                        view.showPagedData(respBlackList, clearExisted);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        // A server-side failure only toasts its message and does not touch the
                        // view's load-more state.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.onLoadMoreEnd();
                    }
                });
    }


    /**
     * Resetting first makes the request ask for row 0, and a reply with rowStart 0 clears the old
     * rows.
     */
    public void refresh() {
        offset = 0;
        loadBlackList();
    }

    /**
     * The result is shown first and the dialog
     * dismissed after.
     */
    public void updateBlackState(String userId, final int curState) {
        view.showLoading();

        UserApi.setBlackState(userId, curState)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespBlackResult>() {
                    @Override
                    public void onResult(RespBlackResult respBlackResult) {
                        view.showBlackResult(respBlackResult);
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
