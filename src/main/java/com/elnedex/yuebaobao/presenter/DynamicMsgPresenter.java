/*
 * Loads pages of dynamic messages and clears them, reporting each result to a DynamicMsgView.
 * attachView must run before any request, because every callback calls the stored view. refresh
 * starts from row 0 and calls loadMsgs; each successful page then moves nextRow on, so a later
 * loadMsgs continues from there. Requests run on the RxJava io scheduler and callbacks on the
 * Android main thread, so the fields and the view are updated there.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.DynamicMsgView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class DynamicMsgPresenter {

    private DynamicMsgView view;
    private PreferenceHelper model;
    /**
     * Rows asked for per request; it stays 0 until refresh sets it.
     */
    private int pageSize;
    /**
     * Row offset sent with the next page request. Each successful response sets it past the rows
     * just received.
     */
    private int nextRow;
    /**
     * Set only through setLastId and sent as a decimal string with every page request.
     */
    private long lastId;

    public void attachView(DynamicMsgView v) {
        this.view = v;
        // Reads the context from the view just stored, so the view must be able to supply one at
        // attach time.
        model = PreferenceHelper.init(view.getViewContext(), AppSession.getUserId());
    }

    public void loadMsgs() {
        DynamicApi.getDynamicMsgList(pageSize, nextRow, lastId + "")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDynamicMsgList>() {

                    @Override
                    public void onResult(RespDynamicMsgList t) {
                        // A page that starts at row 0 is reported to the view as the first page.
                        boolean isHead = t.rowStart == 0;
                        // Example: rowStart 20 with 20 messages gives nextRow 40 and isHead false,
                        // so the next loadMsgs asks from row 40.
                        nextRow = t.rowStart + t.msgList.size();
                        view.showPagedData(t, isHead);
                    }

                    @Override
                    public void onFailure(int errno, String errmsg, Object data) {
                        ToastUtils.showToast(errmsg);
                    }

                    @Override
                    public void showError(String s) {
                        // On transport errors the refresh indicator is stopped before the generic
                        // network error text is shown.
                        view.hideRefreshing();
                        ToastUtils.showToastRes(R.string.net_error);
                    }
                });
    }

    public void clearMsgs() {
        DynamicApi.cleanDynamicMsg()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCleanDynamicMsg>() {

                    @Override
                    public void onResult(RespCleanDynamicMsg t) {
                        // The clear result reaches the view first. All three outcomes of clearing
                        // end by hiding the refresh indicator.
                        view.showCleanResult(t);
                        view.hideRefreshing();
                    }

                    @Override
                    public void onFailure(int errno, String errmsg, Object data) {
                        ToastUtils.showToast(errmsg);
                        view.hideRefreshing();
                    }

                    @Override
                    public void showError(String s) {
                        view.hideRefreshing();
                        ToastUtils.showToastRes(R.string.net_error);
                    }
                });
    }

    /**
     * 刷新消息
     */
    public void refresh() {
        // Page size is reset to 20 and nextRow to 0 on every refresh. lastId keeps its stored value.
        pageSize = 20;
        nextRow = 0;
        loadMsgs();
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
