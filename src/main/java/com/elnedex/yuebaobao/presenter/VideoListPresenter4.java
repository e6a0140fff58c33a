/*
 * Pages through a video feed, 20 items per request. It uses the top-videos list when listType is 2
 * and the regular list otherwise. setView must come first, because it loads the per-user timestamp
 * that every request sends. refresh restarts from row 0, and loadMore continues from nextRow. A
 * response starting at row 0 counts as a refresh and saves its timestamp for later requests.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VideoListView2;

public class VideoListPresenter4 {
    private VideoListView2 view;
    /**
     * The row to request next, set to rowStart plus the number of videos returned. For example,
     * rowStart 20 with 20 videos gives 40.
     */
    private int nextRow;
    private int listType;

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Null until a positive timestamp is loaded or saved. It is sent as it is, so a user with no
     * stored timestamp sends null.
     */
    private Long lastTimestamp;
    private PreferenceHelper preferences;

    public void setView(VideoListView2 view) {
        this.view = view;
        loadTimestamp();
    }

    public void loadVideoList() {
        (listType == 2 ? VideoApi
                .fetchTopVideoList(20, nextRow, lastTimestamp) :
                VideoApi
                        .fetchVideoList(20, nextRow, lastTimestamp))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVideoList>() {
                    @Override
                    public void onResult(RespVideoList result) {
                        boolean isRefresh = result.rowStart == 0;
                        nextRow = result.rowStart + result.vedioList.size();
                        view.showPagedData(result, isRefresh);
                        if (isRefresh) {
                            saveTimestamp(result.timestamp);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        // Before any page has loaded (nextRow is 0), a failure or error calls
                        // showLoading. After that it calls hideLoading.
                        if (nextRow == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void showError(String errorMsg) {
                        if (nextRow == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void refresh() {
        nextRow = 0;
        loadVideoList();
    }

    public void loadMore() {
        loadVideoList();
    }


    /**
     * 加载上次数据时间
     */
    private void loadTimestamp() {
        // Preferences are opened with the current user id from AppSession. A stored value of 0 or
        // less leaves lastTimestamp unchanged.
        preferences = PreferenceHelper.init(view.getViewContext(), AppSession.getUserId());
        long timestamp = preferences.getLong("video_request_timestamp", 0L);
        if (timestamp > 0) {
            lastTimestamp = timestamp;
        }
    }

    /**
     * 保存本次数据时间
     */
    private void saveTimestamp(long timestamp) {
        // Timestamps of 0 or less are ignored, so a response without one keeps the previous value
        // both in preferences and in memory.
        if (timestamp > 0) {
            preferences.putLong("video_request_timestamp", timestamp);
            lastTimestamp = timestamp;
        }
    }
}
