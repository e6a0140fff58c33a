/*
 * Loads a filtered, paged list of services and hands each page to a FilterServiceListView, using
 * the skill, gender, price range and sort type fixed at construction. The request runs on the io
 * scheduler and its callbacks on the Android main thread. The offset for the next page lives in
 * rowStart, which each successful response advances; refresh calls loadServices directly, so it
 * asks from that same stored offset. setView must be called before loading, since loadServices
 * touches the view at once.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.FilterServiceListView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class FilterServicePresenter {

    /**
     * Attributes
     */
    private int rowStart;
    /**
     * These four filter values are sent unchanged with every request; only the constructor sets
     * them.
     */
    private String skillId;
    private String gender;
    private String priceRange;
    private String sortType;
    private FilterServiceListView view;

    public void setView(FilterServiceListView view) {
        this.view = view;
    }

    public FilterServicePresenter(String skillId, String gender, String priceRange, String sortType) {
        this.skillId = skillId;
        this.gender = gender;
        this.priceRange = priceRange;
        this.sortType = sortType;
    }


    /**
     * 加载服务信息
     */
    public void loadServices() {
        // Every outcome calls hideListLoading, so the indicator is cleared after success, failure or
        // error.
        view.showListLoading();
        ServicerApi.getFilterServiceList(skillId, rowStart, gender, priceRange, sortType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFilterServiceList>() {
                    @Override
                    public void onResult(RespFilterServiceList resp) {
                        view.hideListLoading();
                        // The flag given to showPagedData as its second argument is true only when
                        // the response's rowStart is zero.
                        boolean loadMore = resp.rowStart == 0;
                        // The next offset is the response's start plus its item count, e.g.
                        // rowStart 20 with 10 items gives 30.
                        rowStart = resp.rowStart + resp.list.size();
                        view.showPagedData(resp, loadMore);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        view.hideListLoading();
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        view.hideListLoading();
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void refresh() {
        loadServices();
    }
}
