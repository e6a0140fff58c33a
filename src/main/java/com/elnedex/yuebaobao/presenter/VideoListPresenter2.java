/*
 * Loads another user's videos in pages of 20, plus the share payload, for a VideoListView.
 * setView, setUserId and setListType must be called before loading. listType 1 selects one list
 * endpoint, and every other value selects the detail list endpoint. The nextRow offset is the only
 * paging state: refresh resets it to 0, and each successful page advances it.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VideoListView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;

public class VideoListPresenter2 {

    private VideoListView view;
    private String userId;
    private int listType;

    public void setView(VideoListView view) {
        this.view = view;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Offset of the next row to request; starts at 0 and changes only in refresh or on a
     * successful response.
     */
    private int nextRow;

    ////////////////////////////////////////////////////////////////////////// 请求数据

    public void loadVideos() {
        Observable<RespVideoList> obs;

        // Both endpoints take the same user id, a page size of 20 and the current offset.
        if (listType == 1) {
            obs = VideoApi.fetchOtherVideoList(userId, 20, nextRow);
        } else {
            obs = VideoApi.fetchOtherDetailVideoList(userId, 20, nextRow);
        }

        obs.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new ResultObserver<RespVideoList>() {

                    // Failures and network errors are dropped without a toast and leave nextRow
                    // unchanged, so the next loadMore asks for the same page again.
                    @Override
                    public void onFailure(int resultCode, String msg, Object data) {

                    }

                    @Override
                    public void showError(String error) {

                    }

                    @Override
                    public void onResult(RespVideoList resultObj) {
                        // The page counts as a refresh when the server reports rowStart 0. nextRow
                        // comes from the response, not the request: rowStart 20 with 20 videos
                        // gives 40, and rowStart 40 with 7 videos gives 47.
                        boolean isRefresh = resultObj.rowStart == 0;
                        nextRow = resultObj.rowStart + resultObj.vedioList.size();
                        view.showPagedData(resultObj, isRefresh);
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////// 分享

    //Share
    public void loadShare() {
        // Same share flow as in the profile presenter: only success reaches the view, and both
        // error paths show a toast.
        UserApi2.share()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {
                    @Override
                    public void onFailure(int resultCode, String message, Object data) {

                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String error) {

                        ToastUtils.showToast(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare resultObj) {

                        view.showShareResult(resultObj);
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////// 其他

    public void refresh() {
        nextRow = 0;
        loadVideos();
    }

    /**
     * Reuses the offset left by the last successful page; called before any load, it starts from
     * row 0.
     */
    public void loadMore() {
        loadVideos();
    }
}
