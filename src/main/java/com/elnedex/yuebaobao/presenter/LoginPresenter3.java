/*
 * Drives a registration form in two steps: a phone number first gets a validate code, then the
 * account, code and password register the user. Each method shows loading, runs its request on the
 * io scheduler and handles the reply on the main thread through a ResultObserver with three
 * outcomes. A successful registration is marked and saved to AppSession before the view sees it.
 * setView must come first, since both methods call the view before the request starts.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespValidateCode;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.LoginFormView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter3 implements BasePresenter<LoginFormView> {

    /**
     * Set only by setView and read again inside every callback when the reply arrives.
     */
    private LoginFormView view;

    @Override
    public void onResume() {

    }


    public void setView(LoginFormView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    /**
     * On success the code button counts down. On a server failure or a network error the code
     * button is enabled again so the user can retry.
     */
    public void sendValidateCode(String phone) {
        view.showLoading();
        ApiClient.sendRegisterCode(phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespValidateCode>() {
                    @Override
                    public void onResult(RespValidateCode respValidateCode) {

                        // Fixed toast text shown on success, before the countdown starts.
                        ToastUtils.show("\u9a8c\u8bc1\u7801\u6b63\u706b\u901f\u5954\u5411\u4f60\u7684\u624b\u673a");
                        view.startCodeCountdown();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.hideLoading();
                        view.enableCodeButton();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.hideLoading();
                        view.enableCodeButton();
                    }
                });
    }

    /**
     * The parameters are final so the anonymous observer can still read account and password when
     * the reply arrives.
     */
    public void register(final String account, final String validateCode, final String password) {
        view.showLoading();
        ApiClient.register(account, validateCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespLogin>() {
                    @Override
                    public void onResult(RespLogin respLogin) {
                        view.hideLoading();
                        // Set before saveLogin so the stored session carries the flag, and
                        // showData then gets the same marked object.
                        respLogin.isRegister = "1";
                        AppSession.saveLogin(respLogin);
                        view.showData(respLogin);
                        // This runs after saveLogin, so the view reacts to a session that is
                        // already stored. The account and the password are passed on.
                        view.saveAccount(account, password);
                    }

                    // No session is saved on a failure, and the form gets only the message.
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                        view.hideLoading();
                    }
                });
    }
}
