/*
 * Uploads an avatar image and, when the upload returns an HD image address, chains a profile
 * update that stores that address. The result goes to UpdateProfileView on the main thread. Both
 * requests run in one Rx chain on an IO thread, so the view gets a single outcome: the profile
 * response on success, or null when either step reports failure. attach must come first because
 * every callback uses the view.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.UpdateProfileView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 头像上传相关
 */

public class AvatarUploadPresenter {

    private UpdateProfileView view;

    public void attach(UpdateProfileView view) {
        this.view = view;
    }

    public void uploadAvatar(String avatar) {
        UploadApi.uploadImage(avatar).flatMap(new Func1<UploadImageResponse, Observable<RespUpdateProfile>>() {
            @Override
            public Observable<RespUpdateProfile> call(UploadImageResponse uploadImageResponse) {
                return buildProfileUpdate(uploadImageResponse);
            }

            public Observable<RespUpdateProfile> buildProfileUpdate(UploadImageResponse response) {
                // An empty HD address skips the second request. A locally built response with
                // stateResult false still reaches onResult, where it becomes showData(null).
                if (TextUtils.isEmpty(response.getImgHD())) {
                    RespUpdateProfile mockProfile = new RespUpdateProfile();
                    mockProfile.stateResult = false;
                    return Observable.just(mockProfile);
                } else {
                    // Only the first of nine profile fields is filled, with the uploaded HD
                    // address; the other eight are passed as null.
                    return UserApi.updateProfile(new String[]{response.getImgHD(), null, null, null, null, null, null, null, null});
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespUpdateProfile>() {
                    @Override
                    public void onResult(RespUpdateProfile result) {
                        // A false stateResult, from the server or from the skipped update above,
                        // reaches the view as null instead of the response.
                        if (!result.stateResult) {
                            view.showData(null);
                        } else {
                            view.showData(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
