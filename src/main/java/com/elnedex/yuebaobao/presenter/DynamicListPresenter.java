/*
 * Loads the paged dynamic feed and polls for new messages, carrying two server timestamps between
 * requests and storing one of them per user. setView must run first: it binds a PreferenceHelper
 * for the current user id and seeds msgTimestamp, dynamicTimestamp and latestMsgTime from it.
 * Later requests send dynamicTimestamp and latestMsgTime as strings. Each successful feed page
 * updates both timestamps and rowStart, then writes dynamicTimestamp back. refresh resets rowStart
 * to 0 and loadMore reuses it.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.presenter.order.DynamicListView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicListPresenter {

    private int rowStart;
    /**
     * A boxed Long, so persistDynamicTime's longValue call needs it to be non-null.
     */
    public Long dynamicTimestamp;
    public Long msgTimestamp;
    /**
     * Message time sent with feed requests. It only takes the value of msgTimestamp when a feed
     * page has no latest comments.
     */
    public long latestMsgTime;
    private DynamicListView view;
    private PreferenceHelper cache;

    public void setView(DynamicListView view) {
        this.view = view;
        cache = PreferenceHelper.init(view.getViewContext(), AppSession.getUserId());
        // The class reads DYNAMIC_MS_LIST_TIME only to seed msgTimestamp and latestMsgTime. The
        // only key it writes is DYNAMIC_TIME.
        msgTimestamp = cache.getLong("DYNAMIC_MS_LIST_TIME", 0L);
        dynamicTimestamp = cache.getLong("DYNAMIC_TIME", 0L);
        latestMsgTime = msgTimestamp;
    }

    public void loadDynamicList() {
        DynamicApi.getDynamicList(20, rowStart, dynamicTimestamp + "", latestMsgTime + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDynamicList>() {
                    @Override
                    public void onResult(final RespDynamicList resp) {
                        msgTimestamp = resp.msgTimestamp;
                        dynamicTimestamp = resp.dynamicTimestamp;

                        // latestMsgTime moves to the new msgTimestamp only when the response lists
                        // no latest comments. Otherwise the next request still sends the older
                        // time.
                        if(CollectionUtils.isEmpty(resp.latestCommentList)) {
                            latestMsgTime = msgTimestamp;
                        }

                        boolean firstPage = resp.rowStart == 0;
                        // The next offset is the echoed rowStart plus the rows returned: rowStart
                        // 20 with 20 rows gives 40. The new dynamicTimestamp is stored after the
                        // page is shown.
                        rowStart = resp.rowStart + resp.dynamicList.size();
                        view.showPagedData(resp, firstPage);
                        persistDynamicTime();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void loadNewMessages() {
        // Requests a single row at offset 0 with the current timestamps. Success updates only
        // msgTimestamp, leaving rowStart, dynamicTimestamp and latestMsgTime unchanged. Failures
        // are ignored.
        DynamicApi.getDynamicList(1, 0, dynamicTimestamp + "", latestMsgTime + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDynamicList>(RespDynamicList.class.getSimpleName()) {
                    @Override
                    public void onResult(final RespDynamicList resp) {
                        msgTimestamp = resp.msgTimestamp;
                        view.showDynamicList(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }
                });
    }

    public void likeDynamic(String dynamicId, String targetId) {
        DynamicApi.heartDynamic(dynamicId, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartDynamic>(RespHeartDynamic.class.getSimpleName()) {
                    @Override
                    public void onResult(final RespHeartDynamic resp) {
                        view.showHeartDynamic(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void payDynamic(String dynamicId, int level) {
        // clearList runs before the payment request, and showEmpty runs on every outcome: success,
        // failure or error.
        view.clearList();
        DynamicApi.payDynamic(dynamicId, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespPayDynamic>() {
                    @Override
                    public void onResult(final RespPayDynamic resp) {
                        view.showEmpty();
                        view.showPayDynamic(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.showEmpty();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.showEmpty();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void refresh() {
        rowStart = 0;
        loadDynamicList();
    }

    public void loadMore() {
        loadDynamicList();
    }

    /**
     * Public entry point that stores the current dynamicTimestamp under the same key a successful
     * load writes.
     */
    public void saveDynamicTime() {
        persistDynamicTime();
    }

    private void persistDynamicTime() {
        cache.putLong("DYNAMIC_TIME", dynamicTimestamp.longValue());
    }

}
