/*
 * Saves a single profile value, the slot at index 6 of the nine-slot array, and passes the sent
 * value to BlankPanelView on success. No loading state is shown; failures only show a toast.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BlankPanelView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfileFieldPresenter implements BasePresenter<BlankPanelView> {
    private BlankPanelView view;

    public void attachView(BlankPanelView blankPanelView) {
        this.view = blankPanelView;
    }

    public void updateProfileItem(final String value) {
        // Only index 6 is non-null; on success the view is shown the value sent, not data from
        // RespUpdateProfile.
        UserApi.updateProfile(new String[]{null, null, null, null, null, null, value, null, null})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateProfile>() {

                    @Override
                    public void onResult(RespUpdateProfile respUpdateProfile) {
                        view.showData(value);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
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
