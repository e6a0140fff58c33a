/*
 * Loads the discover feed page by page for the current city, passing a timestamp that persists
 * across runs in per-user preferences under "DISCOVER_TIME". setView must be called first: it
 * binds the preference store and seeds lastTimestamp from the saved value, or from the current
 * time when none is saved. Each success advances pageOffset by the number of videos returned,
 * keeps the response's dynamic timestamp in memory and in preferences, and saves the
 * authSoundService value. refresh resets the offset to 0, and loadMore continues from the current
 * offset.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespNewFindPage;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.NewFindPageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现
 */
public class DiscoverPresenter {

    private NewFindPageView view;
    private int pageOffset;
    private long lastTimestamp = 0;

    private PreferenceHelper cache;

    public void setView(NewFindPageView view) {
        this.view = view;
        cache = PreferenceHelper.init(this.view.getViewContext(), AppSession.getUserId());
        //以下为上次请求成功之后后台返回的时间戳，第一次没有，取当前时间
        lastTimestamp = cache.getLong("DISCOVER_TIME", System.currentTimeMillis());
        // A saved value of 0 is treated like a missing one and replaced by the current time.
        if (lastTimestamp == 0) {
            lastTimestamp = System.currentTimeMillis();
        }
    }

    public void loadDiscoverPage() {

        Observable<RespNewFindPage> fetchDicoverApi;
        fetchDicoverApi = DynamicApi.findPage(String.valueOf(lastTimestamp), AppSession.city, pageOffset);
        fetchDicoverApi.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver<RespNewFindPage>(RespNewFindPage.class.getSimpleName()) {
                    @Override
                    public void onResult(RespNewFindPage resp) {
                        PreferenceHelper.init(view.getViewContext(), AppSession.getUserId()).putString("USER_AUTHSOUNDSERVICE", resp.authSoundService);
                        // Read before pageOffset moves; for example, offset 0 with 12 videos gives
                        // isFirst true and a next offset of 12.
                        boolean isFirst = pageOffset == 0;

                        pageOffset = pageOffset + resp.vedioList.size();
                        lastTimestamp = resp.dynamicTimestamp;
                        view.showPagedData(resp, isFirst);
                        // The timestamp is saved only on success, so a failed request leaves the
                        // stored value unchanged for the next run.
                        cache.putLong("DISCOVER_TIME", lastTimestamp);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        if (pageOffset == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void showError(String msg) {
                        if (pageOffset == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void refresh() {
        pageOffset = 0;
        loadDiscoverPage();
    }

    public void loadMore() {
        loadDiscoverPage();
    }
}
