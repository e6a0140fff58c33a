/*
 * Loads a short video's detail with its comments page by page and sends like, report, comment and
 * delete requests, reporting to VideoDetailView on the main thread. setVideoId and attach must run
 * before loadDetail; the other actions take their ids as arguments instead of reading the field.
 * nextCommentRow is the only paging state: reload zeroes it, and each detail response moves it
 * past the comments received. loadDetail, report, comment and delete show the loading state first
 * and hide it on every outcome, while likeVideo has no loading state and ignores failures.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VideoDetailView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDetailPresenter {

    private VideoDetailView view;

    private String videoId;
    /**
     * Row offset of the next comment page; starts at 0.
     */
    private int nextCommentRow;

    public VideoDetailPresenter() {
    }

    public void attach(VideoDetailView view) {
        this.view = view;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void reload() {
        nextCommentRow = 0;
        loadDetail();
    }

    //获取短视频详情
    public void loadDetail() {
        view.showLoading();
        VideoApi.fetchVideoAllDetail(videoId, nextCommentRow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVedioAllDetail>() {

                    @Override
                    public void onResult(RespVedioAllDetail result) {
                        // rowStart 0 makes the view replace its content; later pages are appended.
                        boolean refresh = result.rowStart == 0;
                        // Example: rowStart 0 with 10 comments sets nextCommentRow to 10.
                        nextCommentRow = result.rowStart + result.vedioCommentList.size();
                        view.showPagedData(result, refresh);
                        // Loading is hidden only after the page has been handed to the view.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.hideLoading();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        view.hideLoading();
                        // The error callback's own text is shown as the toast.
                        ToastUtils.show(e);
                    }
                });
    }

    //点赞
    public void likeVideo(String videoId, String userId) {
        // Only a successful result reaches the view; failures and errors give no feedback.
        VideoApi.heartVideo(videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHeartVideo>() {

                    @Override
                    public void onResult(RespHeartVideo result) {
                        view.showHeartVideo(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                    }

                    @Override
                    public void showError(String e) {
                    }
                });
    }

    //举报短视频
    public void reportVideo(String videoId) {
        view.showLoading();
        // On failure or error only the loading state is cleared; nothing else is shown.
        VideoApi.reportVideoComment(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespReportVedio>() {

                    @Override
                    public void onResult(RespReportVedio result) {
                        view.hideLoading();
                        view.showReportVideo(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String e) {
                        view.hideLoading();
                    }
                });
    }

    //发表评论
    public void sendComment(String videoId, String content, String replyUserId) {
        view.showLoading();
        VideoApi.commentVideo(videoId, content, replyUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendComment>() {

                    @Override
                    public void onResult(RespSendComment result) {
                        view.hideLoading();
                        // Every sent comment gets type "1" before the view receives it.
                        result.type = "1";
                        view.showSendComment(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String e) {
                        view.hideLoading();
                    }
                });
    }

    //删除短视频
    public void deleteVideo(final String id) {
        view.showLoading();
        // The id passed in is handed back to showVideoError once the delete succeeds; failures
        // only clear the loading state.
        VideoApi.deleteVideoComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespReportVedio>() {

                    @Override
                    public void onResult(RespReportVedio result) {
                        view.hideLoading();
                        view.showVideoError(id);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String e) {
                        view.hideLoading();
                    }
                });
    }
}
