/*
 * Drives the home tab. loadHomeTab fetches the page for a city and coordinates, shows it, then
 * stores its JSON in the HttpCacheEntity table under the fixed path "/api/firstPage/pageListEx".
 * loadCachedHomeTab reads that row back on an io thread and shows it. Both paths show data through
 * showPagedData(result, true), so a cached page and a fresh page reach the view the same way. Each
 * cache write deletes existing rows for the path before inserting a new one.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.db.entity.HttpCacheEntity;
import com.elnedex.yuebaobao.db.gen.HttpCacheEntityDao;
import com.elnedex.yuebaobao.db.helper.DaoManager;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.net.http.GsonUtil;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.HomeTabView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 首页presenter
 */
public class HomeTabPresenter implements BasePresenter<HomeTabView> {
    private HomeTabView view;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void setView(HomeTabView view) {
        this.view = view;
    }

    public void loadHomeTab(String city, String lat, String lng) {
        ServiceApi.getHomeTab(city, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespHomeTab>() {

                    @Override
                    public void onResult(RespHomeTab result) {
                        view.showLoading(); //无论请求成功或者失败都执需要执行此操作

                        view.showPagedData(result, true);

                        // Caching happens only on success and only after the view has the data, so
                        // a failed request leaves the previously cached page in place.
                        cacheHomeTab(result);

                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        view.showLoading();
                    }

                    @Override
                    public void showError(String error) {
                        view.showLoading();
                    }
                });
    }

    /**
     * 缓存首页的数据
     */
    private synchronized void cacheHomeTab(RespHomeTab result) {

        // The work runs on a new thread and is subscribed without callbacks, so the caller returns
        // at once and nothing about the database write is reported to the view.
        Observable.just(result)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<RespHomeTab, Object>() {

                    @Override
                    public Object call(RespHomeTab result) {
                        String json = GsonUtil.toJson(result);
                        HttpCacheEntityDao daoInstance = DaoManager.getHttpCacheEntityDao();

                        // Existing rows for the path are removed in one transaction before the
                        // insert, which keeps the unique() lookup in loadCachedHomeTab to a single
                        // match.
                        List<HttpCacheEntity> cacheEntities = daoInstance.queryBuilder()
                                .where(HttpCacheEntityDao.Properties.HttpUrl.eq("/api/firstPage/pageListEx"))
                                .build()
                                .list();
                        if (!CollectionUtils.isEmpty(cacheEntities)) {
                            daoInstance.deleteInTx(cacheEntities);
                        }

                        HttpCacheEntity httpCacheEntity = new HttpCacheEntity();
                        httpCacheEntity.setHttpResult(json);
                        httpCacheEntity.setHttpUrl("/api/firstPage/pageListEx");
                        daoInstance.insert(httpCacheEntity);
                        // map must return something; the emitted null goes nowhere because
                        // subscribe() is given no onNext.
                        return null;
                    }
                })
                .subscribe();
    }

    public synchronized void loadCachedHomeTab() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // result stays null when no row exists, and onNext(null) is still sent so the
                // subscriber runs its empty-value branch.
                String result = null;
                try {
                    HttpCacheEntity unique = DaoManager.getHttpCacheEntityDao().queryBuilder()
                            .where(HttpCacheEntityDao.Properties.HttpUrl.eq("/api/firstPage/pageListEx"))
                            .build()
                            .unique();
                    if (unique != null) {
                        result = unique.getHttpResult();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a read error the tabs are reset without showing any cached data.
                        view.resetTabs();
                    }

                    @Override
                    public void onNext(String s) {

                        // TextUtils.isEmpty covers both a missing row (null) and an empty stored
                        // JSON; in either case only resetTabs runs.
                        if (!TextUtils.isEmpty(s)) {
                            RespHomeTab respHomeTab = GsonUtil.fromJson(s, RespHomeTab.class);
                            view.showPagedData(respHomeTab, true);
                        }

                        // resetTabs runs after any cached data is shown, whether or not a row was
                        // found.
                        view.resetTabs();
                    }
                });
    }

}
