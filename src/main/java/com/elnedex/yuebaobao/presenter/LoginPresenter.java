/*
 * Sends an account and password to the login endpoint and reports the outcome to LoginView on the
 * main thread. A successful login is saved to AppSession before the view is told, so code the view
 * runs in showData or showLoginResult already sees the new session. Failures and network errors
 * only show a toast.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.LoginView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements BasePresenter<LoginView> {

    private LoginView view;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    public void login(final String account, final String password) {
        // hideLoading runs before the request, and each of the three callbacks calls showLoading,
        // so every outcome ends with that same view call.
        this.view.hideLoading();
        ApiClient.login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespLogin>() {
                    @Override
                    public void onResult(RespLogin response) {
                        view.showLoading();
                        AppSession.saveLogin(response);
                        view.showData(response);
                        // The account and password given to login are passed back unchanged, not
                        // taken from the response.
                        view.showLoginResult(account, password);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String errorMessage) {
                        ToastUtils.show(R.string.net_error);
                        view.showLoading();
                    }
                });
    }
}
