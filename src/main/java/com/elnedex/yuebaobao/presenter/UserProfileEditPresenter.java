/*
 * Saves one profile value through UserApi.updateProfile and echoes it back to BlankView on
 * success. The request array has nine slots and only the one at index 7 carries the value.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BlankView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfileEditPresenter implements BasePresenter<BlankView> {
    private BlankView view;

    public void attachView(BlankView blankView) {
        this.view = blankView;
    }

    /**
     * Loading is shown before the request and hidden in onCompleted, onFailure or showError. On
     * success the view gets the sent info back, not data from the response.
     */
    public void updateProfileInfo(final String info) {
        view.showLoading();
        // Index 7 is the slot this presenter writes, every other slot is null;
        // UserProfileFieldPresenter fills index 6 of the same array.
        UserApi.updateProfile(new String[]{null, null, null, null, null, null, null, info, null})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateProfile>() {

                    @Override
                    public void onResult(RespUpdateProfile respUpdateProfile) {
                        view.showData(info);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                        view.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
