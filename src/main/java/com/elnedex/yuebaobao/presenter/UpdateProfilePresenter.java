/*
 * Sends a caller-built profile field array to the server and reports the outcome to a
 * ProfileUpdateView. The view must be set first. The request is bracketed by view.hideLoading
 * before it and view.showLoading after it, on success, failure or network error.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ProfileUpdateView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateProfilePresenter implements BasePresenter<ProfileUpdateView> {

    private ProfileUpdateView view;

    @Override
    public void onResume() {

    }

    public void setView(ProfileUpdateView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    public void updateProfile(final String[] fields) {

        view.hideLoading();

        UserApi.updateProfile(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespUpdateProfile>() {
            @Override
            public void onResult(RespUpdateProfile resp) {
                // The caller's array is passed back as is, not copied, together with the response.
                view.showProfileUpdate(fields, resp);
                view.showLoading();
            }

            @Override
            public void onFailure(int errCode, String errMsg, Object data) {
                // Server failures show the server's message, while network errors show a fixed
                // string resource.
                ToastUtils.show(errMsg);
                view.showLoading();
            }

            @Override
            public void showError(String msg) {
                ToastUtils.show(R.string.net_error);
                view.showLoading();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

}
