/*
 * Drives a post's detail screen: it loads the post's paged comments and handles sharing, liking,
 * commenting, deleting and reporting. dynamicId and the view must be set first, because
 * loadComments and postComment read dynamicId and every callback calls view. Most actions call
 * view.refreshDetail before the request and view.onDynamicDeleted on every outcome (success,
 * failure or error), so the view sees a start and an end for each. loadShare and likeDynamic make
 * neither call. rowStart, the comment page offset, changes only on a successful detail response or
 * on refresh.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.DynamicDetailView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicDetailPresenter {

    /**
     * Offset of the next comment page, passed to getDynamicDetail.
     */
    private int rowStart;
    private String dynamicId;
    private DynamicDetailView view;

    public void setView(DynamicDetailView view) {
        this.view = view;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * rowStart is reset here, so refresh reloads from the first page.
     */
    public void refresh() {
        rowStart = 0;
        loadComments();
    }

    /**
     * Fetches share data and leaves rowStart alone, with no refreshDetail/onDynamicDeleted pair.
     * Success passes the response to the view, a server failure toasts its message and a network
     * error toasts R.string.net_error.
     */
    public void loadShare() {
        UserApi2.share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {
                    @Override
                    public void onResult(final RespShare resp) {
                        view.showShareResult(resp);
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

    public void loadComments() {
        // Called before the request is sent. The matching onDynamicDeleted below runs once the
        // request ends, whatever the outcome.
        view.refreshDetail();
        DynamicApi.getDynamicDetail(dynamicId, rowStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDynamicDetail>() {
                    @Override
                    public void onResult(final RespDynamicDetail resp) {
                        boolean firstPage = resp.rowStart == 0;
                        // The next offset is the echoed rowStart plus the comments returned: a
                        // response with rowStart 10 and 10 comments sets rowStart to 20. The page
                        // is shown before onDynamicDeleted is called.
                        rowStart = resp.rowStart + resp.dynamicComment.size();
                        view.showPagedData(resp, firstPage);
                        view.onDynamicDeleted();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.onDynamicDeleted();
                        ToastUtils.show(msg);
                    }

                    // Unlike most actions here, a network error toasts the text passed in rather
                    // than R.string.net_error.
                    @Override
                    public void showError(String msg) {
                        view.onDynamicDeleted();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Deletes one comment by id. The comment list is not reloaded here, so the view has to act on
     * showDeleteCommentResult. Failure and error show no message; they only call onDynamicDeleted.
     */
    public void deleteComment(String commentId) {
        view.refreshDetail();
        DynamicApi.deleteDynamicComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDeleteDynamicComment>() {
                    @Override
                    public void onResult(final RespDeleteDynamicComment resp) {
                        view.onDynamicDeleted();
                        view.showDeleteCommentResult(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.onDynamicDeleted();
                    }

                    @Override
                    public void showError(String msg) {
                        view.onDynamicDeleted();
                    }
                });
    }

    /**
     * Posts a comment on the current dynamicId, passing replyId to the API as given. On success
     * the result is shown before onDynamicDeleted is called. Failure and error show no message.
     */
    public void postComment(String replyId, String commentContent) {
        view.refreshDetail();
        DynamicApi.commentDynamic(dynamicId, replyId, commentContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCommentDynamic>() {
                    @Override
                    public void onResult(final RespCommentDynamic resp) {
                        view.showCommentResult(resp);
                        view.onDynamicDeleted();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.onDynamicDeleted();
                    }

                    @Override
                    public void showError(String msg) {
                        view.onDynamicDeleted();
                    }
                });
    }

    /**
     * Uses the dynamicId parameter, not the field, so it can like any post. This action makes no
     * refreshDetail/onDynamicDeleted calls.
     */
    public void likeDynamic(String dynamicId, final String coverPic) {
        DynamicApi.heartDynamic(dynamicId, coverPic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResultObserver<RespHeartDynamic>() {
                    @Override
                    public void onResult(final RespHeartDynamic resp) {
                        view.showHeartResult(resp);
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
     * Deletes the post given by the parameter. On success onDynamicDeleted is called before
     * showDeleteDynamicResult. On failure or error the toast is shown first, then
     * onDynamicDeleted.
     */
    public void deleteDynamic(String dynamicId) {
        view.refreshDetail();
        DynamicApi.deleteDynamicBySelf(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespDeleteDynamicBySelf>() {
                    @Override
                    public void onResult(final RespDeleteDynamicBySelf resp) {
                        view.onDynamicDeleted();
                        view.showDeleteDynamicResult(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.onDynamicDeleted();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.onDynamicDeleted();
                    }
                });
    }

    /**
     * Reports one comment, with the same call order as deleteDynamic; the result goes to
     * showReportResult.
     */
    public void reportComment(String commentId) {
        view.refreshDetail();
        DynamicApi.reportDynamicComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespReportDynamicComment>() {
                    @Override
                    public void onResult(final RespReportDynamicComment resp) {
                        view.onDynamicDeleted();
                        view.showReportResult(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.onDynamicDeleted();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.onDynamicDeleted();
                    }
                });
    }

}
