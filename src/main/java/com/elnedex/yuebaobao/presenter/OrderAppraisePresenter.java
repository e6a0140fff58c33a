/*
 * Loads one order's appraisal detail with paged comments and handles replying to, reporting and
 * deleting appraisal comments. The order id is fixed by the constructor, and setView must be
 * called before any request because every success callback calls view. Requests run on the io
 * scheduler and deliver on the main thread. Only loadAppraiseDetail reads or moves rowStart; the
 * other actions pass their result to the view without reloading the list. A server failure toasts
 * its message and a network error toasts R.string.net_error.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderAppraiseDetailView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAppraisePresenter {

    private OrderAppraiseDetailView view;
    /**
     * Offset of the next comment page. A successful detail response moves it, and refresh resets it.
     */
    private int rowStart = 0;
    private String orderId;

    public OrderAppraisePresenter(String orderId) {
        this.orderId = orderId;
    }

    public void setView(OrderAppraiseDetailView view) {
        this.view = view;
    }

    public void loadAppraiseDetail() {
        // Sends the current offset. The next one is the echoed rowStart plus the comments
        // returned, so rowStart 0 with 10 comments gives 10. A failed request leaves rowStart
        // where it was.
        OrderApi.getAppraiseDetail(orderId, rowStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderAppraiseDetail>() {
                    @Override
                    public void onResult(final RespOrderAppraiseDetail resp) {
                        boolean firstPage = resp.rowStart == 0;
                        rowStart = resp.rowStart + resp.orderAppraiseCommentList.size();
                        view.showPagedData(resp, firstPage);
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

    /**
     * toUserId, orderAppraiseId and content are sent as given, with nothing validated here. The
     * list is not reloaded; showAppraiseComment receives the result.
     */
    public void submitAppraiseComment(String toUserId, String orderAppraiseId, String content) {
        OrderApi.appraiseComment(toUserId, orderAppraiseId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderAppraiseComment>() {
                    @Override
                    public void onResult(final RespOrderAppraiseComment resp) {
                        view.showAppraiseComment(resp);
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

    /**
     * Reports one comment by id and hands the response to showAppraiseReport. rowStart is not
     * touched.
     */
    public void reportAppraiseComment(String commentId) {
        OrderApi.reportAppraiseComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderAppraiseCommentReport>() {
                    @Override
                    public void onResult(final RespOrderAppraiseCommentReport resp) {
                        view.showAppraiseReport(resp);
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

    /**
     * Calls deleteSelfAppraiseComment for the id and hands the response to showAppraiseDeleted.
     * The loaded comment pages and rowStart stay as they are, so removing the entry is up to the
     * view.
     */
    public void deleteAppraiseComment(String commentId) {
        OrderApi.deleteSelfAppraiseComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDeleteOrderAppraiseCommentBySelf>() {
                    @Override
                    public void onResult(final RespDeleteOrderAppraiseCommentBySelf resp) {
                        view.showAppraiseDeleted(resp);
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

    /**
     * rowStart is reset here, so the request loads the first page. firstPage is true only
     * if the server echoes 0.
     */
    public void refresh() {
        rowStart = 0;
        loadAppraiseDetail();
    }

}
