/*
 * Updates single profile fields and uploads a new avatar image for a ProfileView.
 * updateProfileField sends a nine-slot field array with only the chosen slot filled. uploadImage
 * chains two requests: the image upload, then a profile update whose slot 0 carries the uploaded
 * image's HD address. An empty address skips the second request and yields a failed result. Both
 * paths call view.hideLoading first and view.showLoading once they end; showUserInfo only shows
 * the login object held by AppSession. setView must run before any other call.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.ProfileView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProfileImagePresenter implements BasePresenter<ProfileView> {
    private ProfileView view;

    @Override
    public void onResume() {

    }

    public void setView(ProfileView view) {
        this.view = view;
    }

    public void showUserInfo() {
        view.showData(AppSession.getLogin());
    }

    @Override
    public void onPause() {
    }

    public void updateProfileField(final int fieldPosition, final String value) {

        view.hideLoading();

        // fieldPosition must lie in 0..8, or an ArrayIndexOutOfBoundsException is thrown before
        // any request; every other slot stays null.
        final String[] fields = new String[9];
        fields[fieldPosition] = value;

        UserApi.updateProfile(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateProfile>() {
                    @Override
                    public void onResult(RespUpdateProfile resp) {
                        view.showLoading();
                        // A successful response goes to showProfileError, while failures and
                        // network errors only call showLoading, with no toast.
                        view.showProfileError(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        view.showLoading();

                    }

                    @Override
                    public void showError(String msg) {
                        view.showLoading();
                    }
                });
    }

    public void uploadImage(String url) {

        view.hideLoading();

        UploadApi.uploadImage(url)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UploadImageResponse, Observable<RespUpdateProfile>>() {
                    @Override
                    public Observable<RespUpdateProfile> call(
                            UploadImageResponse uploadImageResponse) {

                        view.showLoading();

                        return updateProfileAvatar(uploadImageResponse);
                    }

                    private Observable<RespUpdateProfile> updateProfileAvatar(
                            UploadImageResponse uploadImageResponse) {
                        // For example, an upload response with no HD image address produces
                        // stateResult false without calling the API, which reaches onResult and
                        // shows a null profile.
                        if (TextUtils.isEmpty(uploadImageResponse.getImgHD())) {
                            RespUpdateProfile resp = new RespUpdateProfile();
                            resp.stateResult = false;
                            return Observable.just(resp);
                        }

                        String[] fields = new String[9];
                        fields[0] = uploadImageResponse.getImgHD();
                        return UserApi.updateProfile(fields).subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateProfile>() {
                    @Override
                    public void onResult(RespUpdateProfile resp) {
                        // A false stateResult, whether from the server or from the empty-image
                        // case above, shows null instead of the response.
                        if (!resp.stateResult) {
                            view.showProfile(null);
                        } else {
                            view.showProfile(resp);
                        }
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Object data) {
                        view.showLoading();
                        ToastUtils.show(errMsg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
