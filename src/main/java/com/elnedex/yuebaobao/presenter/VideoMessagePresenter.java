/*
 * Loads a paged list of video messages for a target id and can clear those messages. It forwards
 * results to a VideoMsgListView and toasts failures. pageSize is set only by refresh, so refresh
 * must run before any loadMessages call; otherwise the page size sent is 0. Each response's
 * rowStart decides whether the view receives it as a refresh.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VideoMsgListView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 视频消息
 */
public class VideoMessagePresenter {

    /**
     * Sent as a string with every message request, so setTargetId must be called before refresh.
     */
    private long targetId;//传递过来的Id
    private int pageSize;//每页数量
    /**
     * Set from the last response (rowStart plus the returned count) and reset to 0 by refresh().
     */
    private int nextRow;//下一个位置
    private VideoMsgListView view;


    public void setView(VideoMsgListView view) {
        this.view = view;
    }

    public void setTargetId(long id) {
        this.targetId = id;
    }


    /**
     * Requests pageSize messages starting at nextRow. A response with rowStart 0 is flagged as a
     * refresh. For example, rowStart 20 with 15 messages moves nextRow to 35.
     */
    public void loadMessages() {
        VideoApi.fetchVideoMsgList(nextRow, pageSize, String.valueOf(targetId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVideoMsgList>() {
                    @Override
                    public void onResult(RespVideoMsgList result) {
                        boolean isRefresh = (result.rowStart == 0);
                        nextRow = result.rowStart + result.msgList.size();
                        view.showPagedData(result, isRefresh);
                        // hideLoading runs on every outcome, so the loading state always ends.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Clears the video messages. It takes no arguments and leaves nextRow and pageSize untouched.
     * It calls hideLoading on every outcome but never calls showLoading itself.
     */
    public void cleanMessages() {
        VideoApi.cleanVideoMsg()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCleanVedioMsg>() {
                    @Override
                    public void onResult(RespCleanVedioMsg result) {
                        view.hideLoading();
                        view.showCleanResult(result);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });

    }

    /**
     * This is the only place pageSize gets its value.
     */
    public void refresh() {
        this.pageSize = 20;
        this.nextRow = 0;
        loadMessages();
    }

}
