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

    public void loadCostLevel() {
        view.showLoading();

        UserApi.getCostLevelInfo().b(d.g.a_2.c()).a(
                d.a.b.a_2.a()).b(new ResultObserver<RespCostLevelInfo>() {
            @Override
            public void onResult(RespCostLevelInfo entity) {
                view.showCostLevel(entity);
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
