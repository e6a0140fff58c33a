/*
 * Pages through the skill details list for a fixed skill and category and loads recommended
 * servicers, reporting both to a SkillDetailsListView. Paging state is rowStart, the next offset,
 * and timeStamp; both are taken from each successful response and sent with the next request.
 * refresh zeroes rowStart only, while loadMore keeps both. sortType and filter can be changed
 * between loads and apply from the next request. Calls subscribe on the io scheduler and report on
 * the Android main thread.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SkillDetailsListView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class SkillDetailsPresenter {

    /**
     * Attributes
     */
    private String filter;
    private int rowStart = 0;
    private long timeStamp;
    /**
     * sortType starts as "1" and filter stays null until setFilter, and both are sent as they are.
     */
    private String sortType = "1";
    private final String skillId;
    private final String categoryId;
    private SkillDetailsListView view;

    public SkillDetailsPresenter(String skillId, String categoryId) {
        this.skillId = skillId;
        this.categoryId = categoryId;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setView(SkillDetailsListView view) {
        this.view = view;
    }


    /**
     * 加载技能细节
     */
    public void loadSkillDetails() {
        ServiceApi.getSkillDetailsList(skillId, rowStart, categoryId, timeStamp, filter, sortType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSkillDetailsList>() {
                    @Override
                    public void onResult(RespSkillDetailsList resp) {
                        boolean loadMore = resp.rowStart == 0;
                        // A response with rowStart 20 and 15 items sets the next offset to 35.
                        rowStart = resp.rowStart + resp.list.size();
                        // The server's timeStamp is stored and sent back on the next request;
                        // before any response it is zero.
                        timeStamp = resp.timeStamp;
                        view.showPagedData(resp, loadMore);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        // A transport error ends load-more on the view without a toast, while a
                        // server failure toasts and leaves load-more alone.
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void refresh() {
        rowStart = 0;
        loadSkillDetails();
    }

    public void loadMore() {
        loadSkillDetails();
    }

    /**
     * 加载推荐的陪玩
     */
    public void loadRecommendedServicers(String serviceId, String city) {
        // Recommendations use no paging state and take the service id and city from the caller.
        ServicerApi.getRecommendServicerList(serviceId, city)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRecommendServicerList>() {
                    @Override
                    public void onResult(RespRecommendServicerList resp) {
                        view.showRecommendServicers(resp);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

}
