/*
 * Pages through the user's video list and tracks a message timestamp for a VideoListView. setView
 * reads the last saved timestamp from per-user preferences; that value, syncTimestamp, is sent
 * with every request and is replaced only by a paged load that returns no latest comments.
 * loadLatestVideos asks for a single row from offset 0 to update latestTimestamp and passes the
 * result to the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.presenter.order.VideoListView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Description：视频列表Presenter
 * <br>
 */
public class VideoListPresenter {
    /**
     * Public, and overwritten by the timestamp in every successful response from either load
     * method.
     */
    public Long latestTimestamp;
    public long syncTimestamp;
    private VideoListView view;
    private int pageOffset;
    private PreferenceHelper prefs;

    public void setView(VideoListView view) {
        this.view = view;
        // setView must come before any load, because it opens the preferences for the current user
        // and seeds both timestamps; a missing key gives 0.
        prefs = PreferenceHelper.init(this.view.getViewContext(), AppSession.getUserId());
        latestTimestamp = prefs.getLong("VIDEO_MS_LIST_TIME", 0L);
        syncTimestamp = latestTimestamp;
    }

    /**
     * 获取视频列表
     */
    public void loadVideos() {
        VideoApi.fetchMineVideoList(20, pageOffset, syncTimestamp + "").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespVideoList>() {
            @Override
            public void onResult(RespVideoList entity) {
                latestTimestamp = entity.msgTimestamp;
                // syncTimestamp catches up only when no latest comments come back, so while
                // comments keep arriving, later requests still send the older timestamp.
                if (CollectionUtils.isEmpty(entity.latestCommentList)) {
                    syncTimestamp = latestTimestamp;
                }

                boolean isFirst = entity.rowStart == 0;
                pageOffset = entity.rowStart + entity.vedioList.size();
                view.showPagedData(entity, isFirst);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                ToastUtils.show(R.string.net_error);
            }
        });
    }

    public void loadLatestVideos() {
        // Requests one row from offset 0 and leaves pageOffset and syncTimestamp unchanged;
        // failures and errors are ignored.
        VideoApi.fetchMineVideoList(1, 0, syncTimestamp + "").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespVideoList>() {
            @Override
            public void onResult(RespVideoList entity) {
                latestTimestamp = entity.msgTimestamp;
                view.showVideoList(entity);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {

            }

            @Override
            public void showError(String errMsg) {

            }
        });

    }

    public void refresh() {
        pageOffset = 0;
        loadVideos();
    }

    public void loadMore() {
        loadVideos();
    }

    public void onStop() {
    }
}
