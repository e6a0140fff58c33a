/*
 * Drives phone binding through two server calls: sendVerifyCode asks for a code to be sent to a
 * number, and bindPhone then submits that number with the code the user typed. Each call shows the
 * view's loading indicator, runs the request on the io scheduler and delivers callbacks on the
 * Android main thread, where each outcome hides the indicator first. Success goes to the view, a
 * server-side failure toasts the server's message, and a network error toasts a fixed resource
 * string. setView must be called before either request, because both use the stored view at once.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BindPhoneView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class BindPhonePresenter implements BasePresenter<BindPhoneView> {
    private BindPhoneView view;

    /**
     * Left empty: no subscription is kept, so there is nothing to pause or resume.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void setView(BindPhoneView view) {
        this.view = view;
    }

    public void sendVerifyCode(String phoneNum) {
        view.showLoading();

        UserApi.getBindValidateCode(phoneNum)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespBindValidateCode>() {
                    @Override
                    public void onResult(RespBindValidateCode respBindValidateCode) {
                        view.hideLoading();
                        // A fixed confirmation toast comes first, then showBindCodeSent lets the
                        // view update its own state for the sent code.
                        ToastUtils.show("验证码正火速奔向你的手机");
                        view.showBindCodeSent();
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        view.hideLoading();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                        // The errorMsg text is not shown; the user always sees the generic network
                        // error string.
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    /**
     * Callers pass the code first and the number second.
     */
    public void bindPhone(String verifyCode, String phoneNum) {
        view.showLoading();

        // UserApi.bindPhone takes the phone number first, the reverse of this method's parameter
        // order.
        UserApi.bindPhone(phoneNum, verifyCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespBindPhone>() {
                    @Override
                    public void onResult(RespBindPhone respBindPhone) {
                        view.hideLoading();
                        view.showBindResult(respBindPhone);
                    }

                    @Override
                    public void onFailure(int errorCode, String message, Object data) {
                        view.hideLoading();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
