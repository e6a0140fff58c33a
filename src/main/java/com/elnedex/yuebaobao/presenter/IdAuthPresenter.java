/*
 * Submits identity verification. Three images (front, back, handheld) are uploaded one after
 * another through UploadApi, then the collected URLs and the personal fields go to
 * UserApi.submitIdAuth. submitIdAuth clears imageUrls and starts the chain. Each upload's onResult
 * stores or uses its returned HD URL and posts the next step to the main handler, and the final
 * step reads indexes 0 and 1 of imageUrls as the front and back URLs. Any failure stops the chain,
 * shows a toast and calls view.showLoading(); the view gets showIdAuthResult only when the final
 * request succeeds.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespIDAuth;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.view.IdAuthView;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class IdAuthPresenter implements BasePresenter<IdAuthView> {

    private IdAuthView view;

    /**
     * Holds uploaded URLs in order: index 0 is the front image and index 1 the back image; the
     * handheld URL is passed straight on and never added. The list is shared across the chain, so
     * it is cleared when a submission starts and after a successful result.
     */
    final ArrayList<String> imageUrls = new ArrayList<>();

    public void setView(IdAuthView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * First step of the chain. It carries every later argument forward, so each step can start the
     * next one without storing those values in fields.
     */
    private void uploadFrontImage(final String name, final String sex, final String identityCode, final String imagePath, final String backImagePath, final String handheldImagePath) {

        UploadApi.uploadImage(imagePath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse result) {
                        // Adding before the next step is posted keeps the front URL at index 0
                        // when uploadBackImage appends its own.
                        imageUrls.add(result.getImgHD());

                        // The next upload is posted to the main handler rather than called inline,
                        // so it starts after this callback has returned.
                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadBackImage(name, sex, identityCode, backImagePath, handheldImagePath);
                            }
                        });

                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        // On failure the back and handheld uploads never start, and imageUrls
                        // keeps only what succeeded so far until the next submitIdAuth clears it.
                        view.showLoading();

                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.showLoading();

                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    private void uploadBackImage(final String name, final String sex, final String identityCode, final String backImagePath, final String handheldImagePath) {

        UploadApi.uploadImage(backImagePath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse result) {
                        // This URL lands at index 1, which postIdAuth receives as the back image
                        // URL.
                        imageUrls.add(result.getImgHD());

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadHandheldImage(name, sex, identityCode, handheldImagePath);
                            }
                        });

                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        view.showLoading();

                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.showLoading();

                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    private void uploadHandheldImage(final String name, final String sex, final String identityCode, final String imagePath) {
        UploadApi.uploadImage(imagePath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(final UploadImageResponse result) {
                        // Unlike the earlier steps, showLoading is called before the next step is
                        // posted; postIdAuth then takes the handheld URL straight from this
                        // result.
                        view.showLoading();

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: after front and back succeed, imageUrls is [frontUrl,
                                // backUrl], and this call sends frontUrl, backUrl and this
                                // result's HD URL.
                                postIdAuth(name, sex, identityCode, imageUrls.get(0), imageUrls.get(1), result.getImgHD());
                            }
                        });
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        view.showLoading();

                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.showLoading();

                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void submitIdAuth(final String name, final String sex, final String identityCode, final String imagePath, final String backImagePath, final String handheldImagePath) {

        // hideLoading is called before the first upload, and every callback in the chain calls
        // showLoading.
        view.hideLoading();
        // Clearing here drops URLs left by an earlier attempt that stopped midway, so indexes 0
        // and 1 belong to this submission.
        imageUrls.clear();

        ViewUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                uploadFrontImage(name, sex, identityCode, imagePath, backImagePath, handheldImagePath);
            }
        });

    }

    private void postIdAuth(String name, String sex, String identityCode, String imgUrlFront, String imgUrlBack, String imgUrlHandheld) {
        UserApi.submitIdAuth(name, sex, identityCode, imgUrlFront, imgUrlBack, imgUrlHandheld)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespIDAuth>() {
                    @Override
                    public void onResult(RespIDAuth result) {
                        // Cleared only on success; after a failure the next submitIdAuth clears it
                        // instead.
                        imageUrls.clear();

                        view.showIdAuthResult(result);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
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
