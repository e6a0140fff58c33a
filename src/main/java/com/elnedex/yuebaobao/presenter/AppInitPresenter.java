/*
 * Hands the session's login data and the app-init response to an AppInitView, and setView must be
 * called first because both methods use the stored view. loadAppInit runs UserApi2.appInit on the
 * RxJava io scheduler and delivers the result on the Android main thread.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAppInit;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.AppInitView;

public class AppInitPresenter implements BasePresenter<AppInitView> {
    private AppInitView view;

    public void setView(AppInitView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void showVersionInfo() {
        view.showData(AppSession.getLogin());
    }

    public void loadAppInit() {
        UserApi2.appInit().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespAppInit>() {
            @Override
            public void onResult(RespAppInit entity) {
                view.showAppInit(entity);
            }

            // Failures and errors are ignored, so when init fails the view gets nothing and no
            // message is shown.
            @Override
            public void onFailure(int code, String msg, Object result) {

            }

            @Override
            public void showError(String errMsg) {

            }
        });
    }

}
