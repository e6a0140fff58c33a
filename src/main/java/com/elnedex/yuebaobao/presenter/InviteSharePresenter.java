/*
 * Handles three jobs for the invite-share screen: uploading one image or an image plus a video and
 * reporting the result to InviteImageView as InviteImageType items; submitting a JSON list of
 * uploaded media, at most once per day; and paying an order through WeChat or Alipay. attachView
 * has to run first, because it stores the view and opens the per-user PreferenceHelper that the
 * daily limit reads and writes. Network calls run on an IO or new thread and deliver their
 * callbacks on the main thread. Each network request calls view.hideLoading before it starts and
 * view.showLoading when its result, failure or error arrives.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elnedex.pay.ali.PayResult;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.common.PreferenceHelper;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.ServicerApi;
import com.elnedex.yuebaobao.net.api.UploadApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.UploadVedioResponse;
import com.elnedex.yuebaobao.net.bean.req.ReqInviteShareBind;
import com.elnedex.yuebaobao.net.bean.resp.RespInviteShareBind;
import com.elnedex.yuebaobao.net.bean.resp.RespPayJsOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.InviteImageView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogHelper;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteSharePresenter implements BasePresenter<InviteImageView> {

    private InviteImageView view;
    /**
     * Holds the date of the last successful submission under "recommend_upload_time".
     */
    private PreferenceHelper prefs;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void attachView(InviteImageView view) {
        this.view = view;
        // The preferences are keyed by AppSession.getUserId(), so the once-a-day record is kept
        // separately for each user.
        prefs = PreferenceHelper.init(this.view.getActivity(), AppSession.getUserId());
    }

    public void requestPayOrder(String productId, int payType, String orderId) {
        view.hideLoading();

        // Asks the server to create the payment for this product, pay type and order; the returned
        // order then decides which payment client is used.
        OrderApi.payJsOrder(productId, payType, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespPayJsOrder>() {
                    @Override
                    public void onResult(RespPayJsOrder response) {
                        view.showLoading();
                        dispatchPay(response);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.showLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    private void dispatchPay(RespPayJsOrder order) {
        // Only an order whose driverId equals "aliDirectOneYuan" goes to Alipay; any other value,
        // including null, goes to WeChat.
        boolean payTestValue = TextUtils.equals(order.driverId, "aliDirectOneYuan");
        if (payTestValue) {
            payWithAlipay(order);
        } else {
            payWithWechat(order);
        }
    }

    private void payWithWechat(RespPayJsOrder order) {
        ShareToWechat wxApi = ShareToWechat.getInstance();
        IWXAPI api = wxApi.init(view.getActivity());
        boolean isSupportPay = wxApi.isSupportPay();
        // If the installed WeChat cannot pay, a toast is the only outcome and no request is built.
        if (!isSupportPay) {
            ToastUtils.show("当前微信版本不支持支付功能");
        } else {
            // Each PayReq field is copied from order.data; packageValue comes from the field
            // packageX.
            PayReq req = new PayReq();
            req.appId = order.data.appid;
            req.partnerId = order.data.partnerid;
            req.prepayId = order.data.prepayid;
            req.nonceStr = order.data.noncestr;
            req.timeStamp = order.data.timestamp;
            req.packageValue = order.data.packageX;
            req.sign = order.data.sign;

            // The request is handed to WeChat, and this method neither waits for nor reads the
            // payment outcome.
            api.sendReq(req);
        }
    }

    private void payWithAlipay(final RespPayJsOrder order) {
        // payV2 runs the Alipay flow and returns its result map, so it runs in an Observable
        // subscribed on the IO scheduler, and the map is observed on the main thread.
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> v) {
                PayTask alipay = new PayTask(view.getActivity());
                Map<String, String> result = alipay.payV2(order.data.payStr, true);
                v.onNext(result);
                v.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object rawResult) {
                        // The subscriber is typed Object, so the map is cast back here before it
                        // is wrapped in PayResult.
                        checkPayResult((Map<String, String>) rawResult);
                    }

                    private void checkPayResult(Map<String, String> rawResult) {
                        PayResult payResult = new PayResult(rawResult);
                        String resultStatus = payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                        }
                    }
                });
    }

    /**
     * On success the view gets an item with status 5, type 1, the HD URL and the clicked position.
     * On failure or error it gets an item with only status 6 set, so the view can tell the two
     * apart only by status.
     */
    public void uploadImage(String localThumbPath, final int itemClick) {
        view.hideLoading();

        UploadApi.uploadImage(localThumbPath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadImageResponse>() {
                    @Override
                    public void onResult(UploadImageResponse response) {
                        view.showLoading();
                        InviteImageType item = new InviteImageType();
                        item.uploadStatus = 5;
                        item.imageType = 1;
                        item.imageUrl = response.getImgHD();
                        item.position = itemClick;
                        view.showImage(item);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.showLoading();
                        InviteImageType item = new InviteImageType();
                        item.uploadStatus = 6;
                        view.showImage(item);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.showLoading();
                        InviteImageType item = new InviteImageType();
                        item.uploadStatus = 6;
                        view.showImage(item);
                    }
                });
    }

    public void uploadImageAndVideo(String localThumbPath, final String localVideoUrl, final int itemClick) {
        view.hideLoading();
        // A one-element array lets the flatMap function pass the image URL to the final observer,
        // because anonymous classes can capture only effectively final locals.
        final String[] imageUrls = new String[1];
        UploadApi.uploadImage(localThumbPath)
                .flatMap(new Func1<UploadImageResponse, Observable<UploadVedioResponse>>() {
                    @Override
                    public Observable<UploadVedioResponse> call(UploadImageResponse response) {
                        String temp = response.getImgHD();
                        Observable<UploadVedioResponse> apiCall;
                        // The video upload starts only after the image upload returns a non-empty
                        // URL. Otherwise an empty UploadVedioResponse is emitted so the chain
                        // still reaches onResult, where the unset imageUrls[0] sends it down the
                        // failure branch.
                        if (!TextUtils.isEmpty(temp)) {
                            imageUrls[0] = temp;
                            apiCall = UploadApi.uploadVideo(localVideoUrl);
                        } else {
                            apiCall = Observable.just(new UploadVedioResponse());
                        }
                        return apiCall;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<UploadVedioResponse>() {
                    @Override
                    public void onResult(UploadVedioResponse response) {
                        view.showLoading();
                        // Example: a thumbnail URL with an empty vedioUrl gives a status 6 item;
                        // when both URLs are present the item has status 5, type 2, and carries
                        // the video URL and the thumbnail URL.
                        if (TextUtils.isEmpty(imageUrls[0]) || TextUtils.isEmpty(response.vedioUrl)) {
                            InviteImageType item = new InviteImageType();
                            item.uploadStatus = 6;
                            view.showImage(item);
                            return;
                        }

                        InviteImageType item = new InviteImageType();
                        item.uploadStatus = 5;
                        item.imageType = 2;
                        item.videoUrl = response.vedioUrl;
                        item.imageUrl = imageUrls[0];
                        item.position = itemClick;
                        view.showImage(item);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.showLoading();
                        InviteImageType item = new InviteImageType();
                        item.uploadStatus = 6;
                        view.showImage(item);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.showLoading();
                        InviteImageType item = new InviteImageType();
                        item.uploadStatus = 6;
                        view.showImage(item);
                    }
                });
    }

    /**
     * Turns the page's JSON into media entries, rejects input without at least one non-video
     * entry, enforces the daily limit, and sends the list only after the user confirms.
     */
    public void submitMediaList(String rawJson) {
        boolean imageExisted = false;
        if (TextUtils.isEmpty(rawJson)) {
            ToastUtils.show("请至少上传一张照片");
            return;
        }

        List<ReqInviteShareBind.MediaContent> mediaList = new ArrayList<>();
        // Expects an object with a "data" array. An entry whose "type" is "video" adds its
        // "videoUrl" as mediaType "3"; every other entry adds its "mediaUrl" as mediaType "1".
        JSONArray array = JSONObject.parseObject(rawJson).getJSONArray("data");
        if (array.isEmpty()) {
            ToastUtils.show("请至少上传一张照片");
            return;
        }

        for (int i = 0; i < array.size(); i++) {
            ReqInviteShareBind.MediaContent media = new ReqInviteShareBind.MediaContent();
            JSONObject content = array.getJSONObject(i);
            if (TextUtils.equals(content.getString("type"), "video")) {
                media.mediaType = "3";
                media.mediaName = content.getString("videoUrl");
            } else {
                imageExisted = true;
                media.mediaType = "1";
                media.mediaName = content.getString("mediaUrl");
            }
            mediaList.add(media);

        }

        // Example: a data array holding a single video entry fills mediaList but leaves
        // imageExisted false, so the same toast as for an empty list is shown and nothing is sent.
        if (!imageExisted) {
            ToastUtils.show("请至少上传一张照片");
            return;
        }

        // The stored date is compared with today's date string. It is written only after a
        // successful submit, so a declined, failed or errored submission does not use up the day.
        final String lastTime = prefs.getString("recommend_upload_time", "");
        final String today = DateUtils.getTodayDate();
        if (TextUtils.equals(today, lastTime)) {
            ToastUtils.show("每日仅可提交一次，明天再来吧");
            return;
        }

        // Nothing is sent until the user picks the first button; the second button does nothing
        // beyond what the dialog does on its own.
        DialogHelper.createTwoButtonDialog(view.getActivity(),
                "每日只可上传一次呦，是否选择了你最美的照片和视频提交呢？",
                "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitInviteShare(mediaList);
                    }
                },

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    private void submitInviteShare(List<ReqInviteShareBind.MediaContent> mediaList) {
        view.hideLoading();
        ServicerApi.bindInviteShare(mediaList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespInviteShareBind>() {
                    @Override
                    public void onResult(RespInviteShareBind response) {
                        view.showLoading();
                        // showCount receives 1 after success and 2 after a failure or network
                        // error; today's date is recorded only on this success path.
                        view.showCount(1);
                        String today = DateUtils.getTodayDate();
                        prefs.putString("recommend_upload_time", today);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        view.showLoading();
                        view.showCount(2);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMessage) {
                        view.showLoading();
                        view.showCount(2);
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
