/*
 * Runs the reset-password flow in two calls through ApiClient. sendValidateCode requests a code
 * for a phone number, and resetPassword sends the phone, that code and the new password. Both call
 * view.hideLoading() before the request and view.showLoading() in their callbacks, with requests
 * on the io scheduler and callbacks on the main thread.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.RespResetPassword;
import com.elnedex.yuebaobao.net.bean.resp.RespValidateCode;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RetryContextView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter implements BasePresenter<RetryContextView> {

    private RetryContextView view;

    public void setView(RetryContextView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * The phone string is passed through unchanged; no format check is done here.
     */
    public void sendValidateCode(String phone){
        view.hideLoading();

        ApiClient.sendResetCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespValidateCode>() {
                    @Override
                    public void onResult(RespValidateCode result) {
                        view.showLoading();

                        ToastUtils.showToast("验证码正火速奔向你的手机");

                        // onRetry runs only after a successful send; a failed send never calls it.
                        view.onRetry();
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        view.showLoading();

                        ToastUtils.showToast(desc);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String error) {
                        view.showLoading();

                        ToastUtils.showToast(R.string.net_error);
                        view.showLoading();
                    }
                });
    }

    /**
     * The code is not checked locally; the server's answer decides the outcome, and only a success
     * reaches view.showData.
     */
    public void resetPassword(String phone, String validateCode, String newPassword){
        view.hideLoading();
        ApiClient.resetPassword(phone, validateCode, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespResetPassword>() {
                    @Override
                    public void onResult(RespResetPassword result) {
                        view.showLoading();
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        // Rejections from the server arrive here and are shown only as a toast of
                        // their description.
                        ToastUtils.showToast(desc);
                        view.showLoading();
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                        view.showLoading();
                    }
                });
    }
}
