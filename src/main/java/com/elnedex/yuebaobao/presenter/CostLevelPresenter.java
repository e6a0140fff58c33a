/*
 * Loads cost-level info for a CostLevelView, showing the view's loading indicator during the
 * request; setView must be called before loading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CostLevelView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class CostLevelPresenter implements BasePresenter<CostLevelView> {
    private CostLevelView view;

    public void setView(CostLevelView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * The loader is shown before subscribing, and each of the three callbacks hides it again:
     * success pushes the data first, a failure also toasts the server message, and an error hides
     * it silently.
     */
    public void loadCostLevel() {
        view.showLoading();

        // The request runs on the io scheduler and the callbacks arrive on the main thread, so
        // they can call the view directly.
        UserApi.getCostLevelInfo().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespCostLevelInfo>() {
            @Override
            public void onResult(RespCostLevelInfo entity) {
                view.showData(entity);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                view.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void showError(String errMsg) {
                view.hideLoading();
            }
        });
    }

}
