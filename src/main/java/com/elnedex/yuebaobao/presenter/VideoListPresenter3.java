/*
 * Pages a video list from VideoApi, 20 per request, and separately loads recommended user videos,
 * sending both to RecommendVideoListView on the main thread. nextRow tracks the offset: each page
 * moves it past the videos received, reload resets it to zero and loadMore reuses it. A failed
 * page request shows nothing and an error shows the network toast, while the recommendation
 * request shows a toast for both.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RecommendVideoListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短视列表
 */

public class VideoListPresenter3 {

    private RecommendVideoListView view;
    private int nextRow;
    /**
     * Passed with each page request as it stands in the field.
     */
    private Long cursor;

    public VideoListPresenter3() {
    }

    public void attach(RecommendVideoListView view) {
        this.view = view;
    }

    public void loadVideos() {
        // 20 is the page size and nextRow is the offset of the first row requested.
        VideoApi.fetchVideoAttentionList(20, nextRow, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVideoList>() {

                    @Override
                    public void onResult(RespVideoList result) {
                        boolean refresh = result.rowStart == 0;
                        // Example: rowStart 20 with 20 videos sets nextRow to 40; a short page of
                        // 5 would set it to 25.
                        nextRow = result.rowStart + result.vedioList.size();
                        view.showPagedData(result, refresh);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void loadRecommended() {
        VideoApi.fetchRecommendUserVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRecommendUserVedio>() {

                    @Override
                    public void onResult(RespRecommendUserVedio result) {
                        view.showRecommendVideo(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    public void reload() {
        // Zeroing nextRow first makes the response start at row 0, which tells the view to replace
        // its list.
        nextRow = 0;
        loadVideos();
    }

    public void loadMore() {
        loadVideos();
    }
}
