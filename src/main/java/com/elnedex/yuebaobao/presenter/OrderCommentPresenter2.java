/*
 * Pages through order reply comments, posts an appraisal comment and deletes a batch of comments,
 * reporting each result to an OrderReplyView. rowStart is the shared paging cursor: refresh resets
 * it to 0, loadMore reuses it, and each successful page moves it past the rows received. This
 * class implements no BasePresenter, so it has no onResume or onPause. Requests run on the io
 * scheduler and their callbacks on the main thread, where the view is called.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteQOrderComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderReplyView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCommentPresenter2 {

    private OrderReplyView view;
    /**
     * Offset of the next page to request, where 0 is the first page. Only refresh and a successful
     * page change it.
     */
    private int rowStart;


    public void setView(OrderReplyView view) {
        this.view = view;
    }

    public void loadOrderReplies() {
        DynamicApi.getOrderReplyList(rowStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderReply>() {
                    @Override
                    public void onResult(RespOrderReply pagedData) {
                        view.showEmpty();
                        // firstPage is read from the response's own rowStart rather than the
                        // field, so the view can tell replacing the list apart from appending to
                        // it.
                        boolean firstPage = pagedData.rowStart == 0;
                        // Example: a reply with rowStart 20 and 10 comments moves the cursor to
                        // 30. A failed load leaves the cursor unchanged, so the next loadMore asks
                        // for the same page again.
                        rowStart = pagedData.rowStart + pagedData.orderAppraiseCommentList.size();
                        view.showPagedData(pagedData, firstPage);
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

    public void appraiseOrderComment(String toUserId, String orderAppraiseId, String content) {
        view.clearReplies();
        OrderApi.appraiseComment(toUserId, orderAppraiseId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderAppraiseComment>() {

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.showEmpty();
                    }

                    // A network error on this request only updates the view and shows no toast,
                    // unlike the other requests in this class.
                    @Override
                    public void showError(String msg) {
                        view.showEmpty();
                    }

                    @Override
                    public void onResult(RespOrderAppraiseComment respOrderReply) {
                        view.showAppraiseResult(respOrderReply);
                        view.showEmpty();
                    }
                });

    }

    /**
     * Resetting before loading makes the next reply report itself as the first page.
     */
    public void refresh() {
        rowStart = 0;
        loadOrderReplies();
    }

    public void loadMore() {
        loadOrderReplies();
    }

    /**
     * The map keys are the comment ids. Only the keys are sent, and on success the same key set is
     * handed to showTags.
     */
    public void deleteOrderComments(final Map<String, RespOrderReply.OrderAppraiseCommentListBean> map) {
        view.clearReplies();
        // keySet is a view backed by the map, not a copy, so changes made to the map before the
        // reply arrives also appear in what showTags receives.
        final Set<String> keys = map.keySet();
        StringBuilder ids = new StringBuilder();
        for (String key : keys) {
            ids.append(key).append(",");
        }
        // Drops the trailing comma: keys a and b build a,b, and this leaves a,b. An empty map
        // leaves the builder empty, and deleteCharAt(-1) then throws
        // StringIndexOutOfBoundsException, so the map needs at least one entry.
        ids.deleteCharAt(ids.length() - 1);
        OrderApi.deleteAppraiseComments(ids.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDeleteQOrderComment>() {

                    @Override
                    public void onResult(RespDeleteQOrderComment respDeleteQOrderComment) {
                        view.showTags(keys);
                        view.showEmpty();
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

}
