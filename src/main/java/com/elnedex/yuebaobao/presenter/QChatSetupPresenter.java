/*
 * Loads the chat setup screen's data and its share content as two independent requests, each
 * delivered on the main thread to a QChatSetupView. loadSetup also copies the returned score into
 * AppSession, so code that later reads the session score sees the value from the latest successful
 * setup load. loadShare only passes the share reply to the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppSession;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespQChatSetup;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.QChatSetupView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QChatSetupPresenter implements BasePresenter<QChatSetupView> {

    /**
     * Receives the replies of both loads, so it must be set before either load method is called.
     */
    private QChatSetupView view;
    
    @Override
    public void onResume() {
        
    }

    public void setView(QChatSetupView view) {
        this.view = view;
    }

    
    public void loadSetup() {
        ChatApi.initQChat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespQChatSetup>() {
                    @Override
                    public void onResult(RespQChatSetup respQChatSetup) {
                        // The view is updated before the score is written to AppSession, so
                        // anything showData reads from the session still holds the previous score.
                        view.showData(respQChatSetup);
                        //积分赋值
                        AppSession.setScore(respQChatSetup.score);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        // A server failure shows its message as a toast and dismisses the loading
                        // indicator. showError below does neither, so the view gets no notice of
                        // other errors.
                        ToastUtils.showToast(message);
                        view.hideLoading();
                    }

                    @Override
                    public void showError(String message) {
                        
                    }
                });
    }

    public void loadShare() {
        UserApi2.share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare respShare) {
                        view.showShareResult(respShare);
                    }
                });
    }

    @Override
    public void onPause() {
        
    }
}
