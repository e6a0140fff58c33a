/*
 * Loads red envelope info, tries to grab an envelope and fetches share data, passing each result
 * to a RedEnvelopeView. A failed grab is sorted by its code: one code closes the grab dialog,
 * another reloads the envelope info, and any other code only toasts the message.
 * grabRedEnvelopeDelayed schedules an info reload on the main Handler. shareSystemRedPackage and
 * getShare neither show nor hide loading.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.RedEnvelopeApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareSystemRedPackage;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.RedEnvelopeView;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedEnvelopePresenter implements BasePresenter<RedEnvelopeView> {

    /**
     * Null until setView is called. Both the request methods and the callbacks read it directly.
     */
    private RedEnvelopeView view;

    @Override
    public void onResume() {

    }


    public void setView(RedEnvelopeView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    public void reset() {

    }

    /**
     * Network work runs on the io scheduler and callbacks on the Android main thread, so the view
     * can be touched directly inside them. showLoading is called before the request and
     * hideLoading in every outcome.
     */
    public void getRedEnvelopeInfo() {
        view.showLoading();
        RedEnvelopeApi.getRedEnvelopeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRedEnvelopeInfo>() {

                    @Override
                    public void onResult(RespRedEnvelopeInfo respRedEnvelopeInfo) {
                        view.hideLoading();
                        view.showData(respRedEnvelopeInfo);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }
                });
    }

    public void grabRedEnvelope() {
        view.showLoading();
        RedEnvelopeApi.grabRedEnvelope()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespGrabRedEnvelope>(
                        RespGrabRedEnvelope.class.getSimpleName()) {

                    @Override
                    public void onResult(RespGrabRedEnvelope respGrabRedEnvelope) {
                        view.hideLoading();
                        view.showGrabResult(respGrabRedEnvelope);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                        // This code closes the grab dialog and shows no toast.
                        if (code == 23010) {
                            view.hideGrabDialog();
                        } else if (code == 23011) {
                            getRedEnvelopeInfo();
                            ToastUtils.show(msg);
                        } else {
                            ToastUtils.show(msg);
                        }
                    }

                    // A network error only hides loading and shows no toast.
                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * After timeInMillis milliseconds the main Handler runs getRedEnvelopeInfo. Nothing in this
     * class removes the posted Runnable once it is queued.
     */
    public void grabRedEnvelopeDelayed(long timeInMillis) {
        ViewUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getRedEnvelopeInfo();
            }
        }, timeInMillis);
    }

    /**
     * Fires the share request, and every callback is empty, so the view is never touched by this
     * call.
     */
    public void shareSystemRedPackage() {
        RedEnvelopeApi.shareSystemRedPacket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShareSystemRedPackage>() {

                    @Override
                    public void onResult(RespShareSystemRedPackage respShareSystemRedPackage) {

                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {

                    }

                    @Override
                    public void showError(String msg) {

                    }
                });
    }

    public void getShare() {
        UserApi2.share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare respShare) {
                        // This is the same view field as elsewhere, read when the reply arrives.
                        RedEnvelopePresenter.this.view.showShareResult(respShare);
                    }
                });

    }


}
