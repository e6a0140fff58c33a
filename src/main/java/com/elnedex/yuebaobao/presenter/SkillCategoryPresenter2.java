/*
 * Fetches the full skill category list in one request and passes it to the view. setView must run
 * before loadSkillCategories because the callbacks call view. The request runs on the io scheduler
 * and answers on the main thread.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.AllSkillCategoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads every skill category for the current AppSession.city. This presenter has no lifecycle
 * work, so onResume and onPause are empty.
 */
public class SkillCategoryPresenter2 implements BasePresenter<AllSkillCategoryView> {

    private AllSkillCategoryView view;

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void setView(AllSkillCategoryView view) {
        this.view = view;
    }

    /**
     * AppSession.city is read when this is called, so a city change affects only later calls.
     * There is no paging state: each call sends a new request. Success hands the whole response to
     * showData, a server failure toasts its message and a network error toasts R.string.net_error.
     */
    public void loadSkillCategories() {

        ServiceApi.getAllSkillCategory(AppSession.city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAllSkillCategory>() {
                    @Override
                    public void onResult(final RespAllSkillCategory resp) {
                        view.showData(resp);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

}
