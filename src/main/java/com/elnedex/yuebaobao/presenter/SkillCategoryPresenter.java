/*
 * Requests the full set of skill categories through ServiceApi and passes the response to a
 * SkillCategoryView. The call subscribes on the io scheduler and reports on the Android main
 * thread. A server failure toasts the returned message and a transport error toasts the net_error
 * string; neither reaches the view. No loading indicator is shown, and setView must be called
 * before loading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ServiceApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SkillCategoryView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Presenter that loads every skill category for the current city.
 */
public class SkillCategoryPresenter implements BasePresenter<SkillCategoryView> {
    private SkillCategoryView view;

    public void setView(SkillCategoryView view) {
        this.view = view;
    }

    /**
     * 加载所有技能分类
     */
    public void loadSkillCategories() {
        // The category set is requested for AppSession.city, so a change to it takes effect
        // only on the next load.
        ServiceApi.getAllSkillCategory(AppSession.city)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespAllSkillCategory>() {
                    @Override
                    public void onResult(RespAllSkillCategory resp) {
                        // The presenter keeps no copy of the response, so each load makes a new
                        // request.
                        view.showData(resp);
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

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
