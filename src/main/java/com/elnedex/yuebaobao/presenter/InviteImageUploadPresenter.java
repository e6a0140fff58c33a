/*
 * Uploads a list of picked images and videos one at a time and, once all of them have settled,
 * binds the uploaded URLs as an invite share. uploadImages scans the list, starts the first item
 * waiting at upload status 3 and returns. Each upload callback writes the item's new status (5
 * after success, 6 after failure) and posts another uploadImages call, so the scan repeats until
 * no upload is started. The list and its items are mutable state shared across these calls, and
 * the caller must set pendingCount before the first scan.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.UploadVedioResponse;
import com.elnedex.yuebaobao.net.bean.req.ReqInviteShareBind;
import com.elnedex.yuebaobao.net.bean.resp.RespInviteShareBind;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.TabPageView;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InviteImageUploadPresenter implements BasePresenter<TabPageView> {

    TabPageView view;
    /**
     * Number of items the caller expects to settle; uploadImages compares its count of items at
     * status 5 or 6 against this value to decide whether the batch is over.
     */
    public int pendingCount;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void attachView(TabPageView view) {
        this.view = view;
    }

    // Starts the upload of the first pending item; once the processed count reaches pendingCount,
    // submits the list or reports the failure.
    public void uploadImages(final List<InviteImageType> imageItems) {
        // Counts items at status 5 or 6 that come before the point where the scan stops; items
        // after a started upload are not counted in that pass.
        int processedItem = 0;
        // Stays true only if the scan meets no item at status 3 and none at status 6.
        boolean doneAll = true;
        loop:
        for (int index = 0; index < imageItems.size(); index++) {
            InviteImageType item = imageItems.get(index);
            // A status 3 item of type 1 goes to the image upload and one of type 2 to the video
            // upload. Only the first such item is started, because its callback triggers the next
            // scan, which keeps the uploads sequential. A status 3 item of any other type is
            // passed over but still sets doneAll to false.
            if (item.uploadStatus == 3) {
                if (item.imageType == 1) {
                    uploadImageItem(imageItems, item, index);
                    doneAll = false;
                    break loop;
                } else if (item.imageType == 2) {
                    uploadVideoItem(imageItems, item, index);
                    doneAll = false;
                    break loop;
                } else {
                    doneAll = false;
                }
            } else if (item.uploadStatus == 6) {
                processedItem++;
                doneAll = false;
            } else if (item.uploadStatus == 5) {
                processedItem++;
            }
        }

        // Example: pendingCount 3 with statuses 5, 5, 5 gives processedItem 3 and doneAll true, so
        // the list is submitted. With 5, 6, 5 the count also reaches 3, but doneAll is false, so a
        // toast is shown and the view receives null.
        if (pendingCount == processedItem) {
            if (doneAll) {
                submitInviteShare(imageItems);
            } else {
                ToastUtils.show("图片上传失败，请重新上传");
                view.showData(null);
            }
        }
    }

    private void uploadImageItem(final List<InviteImageType> imageItems, final InviteImageType item, final int index) {
        view.selectTab(index);

        UploadApi.uploadImage(item.imagePath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse response) {
                        // The HD URL stored here is what submitInviteShare later sends, and it
                        // sends only items whose URL is non-empty and whose status is 5.
                        item.imageUrl = response.getImgHD();
                        item.uploadStatus = 5;
                        view.selectPage(index);

                        // Calling uploadImages through the main handler instead of directly lets
                        // this callback return first. The new scan passes over this item because
                        // its status is no longer 3, and it starts the next pending one.
                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(imageItems);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        // Status 6 makes the next scan count this item as processed but blocks the
                        // final submit, so one failed upload ends the whole batch on the failure
                        // branch.
                        item.uploadStatus = 6;
                        view.selectItem(index);

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(imageItems);
                            }
                        });
                    }

                    @Override
                    public void showError(String errorMessage) {
                        item.uploadStatus = 6;
                        view.selectItem(index);

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(imageItems);
                            }
                        });
                    }
                });
    }

    private void uploadVideoItem(final List<InviteImageType> imageItems, final InviteImageType item, final int index) {
        item.uploadStatus = 3;
        view.selectTab(index);

        UploadApi.uploadVideo(item.imagePath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadVedioResponse>() {
                    @Override
                    public void onResult(UploadVedioResponse response) {
                        // The video URL is kept in imageUrl, so submitInviteShare picks it up the
                        // same way as an image URL and tells the two apart only by imageType.
                        item.imageUrl = response.vedioUrl;
                        item.uploadStatus = 5;
                        view.selectPage(index);

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(imageItems);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        item.uploadStatus = 6;
                        view.selectItem(index);

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(imageItems);
                            }
                        });
                    }

                    @Override
                    public void showError(String errorMessage) {
                        item.uploadStatus = 6;
                        view.selectItem(index);

                        ViewUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages(imageItems);
                            }
                        });
                    }
                });
    }

    private void submitInviteShare(List<InviteImageType> imageItems) {
        view.showLoading();
        List<ReqInviteShareBind.MediaContent> mediaList = new ArrayList<>();
        for (InviteImageType item : imageItems) {
            // Example: an item of type 2 with a URL and status 5 becomes mediaType "3"; an item of
            // type 1 becomes "1"; an item at status 6 is left out.
            if (!TextUtils.isEmpty(item.imageUrl) && item.uploadStatus == 5) {
                ReqInviteShareBind.MediaContent media = new ReqInviteShareBind.MediaContent();
                media.mediaName = item.imageUrl;
                if (item.imageType == 2) {
                    media.mediaType = "3";
                } else {
                    media.mediaType = "1";
                }
                mediaList.add(media);
            }
        }

        ServicerApi.bindInviteShare(mediaList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespInviteShareBind>() {
                    @Override
                    public void onResult(RespInviteShareBind response) {
                        view.hideLoading();
                        view.showData(response);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.hideLoading();
                        // Both failure paths pass null to showData, just as the upload-failure
                        // branch in uploadImages does.
                        view.showData(null);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.hideLoading();
                        view.showData(null);
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
