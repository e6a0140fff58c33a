/*
 * Runs two network requests for a ShareOrderView: shareOrder fetches share data for one order, and
 * loadShare fetches general share content. Each request runs on the RxJava io scheduler and
 * delivers on the Android main thread, so every view call and toast happens on the UI thread.
 * Results reach the view through ResultObserver callbacks: onResult for success, onFailure for a
 * server-reported error with a message, and showError for a network failure. setView must be
 * called before either request, because both dereference the stored view.
 */
package com.elnedex.yuebaobao.presenter.order;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.BasePresenter;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SharePresenter implements BasePresenter<ShareOrderView> {


    /**
     * Set only by setView; both request methods read it without a null check, so calling them
     * first throws NullPointerException.
     */
    private ShareOrderView view;

    /**
     * Both lifecycle hooks are empty, so a request already subscribed keeps running and still
     * calls the view when it completes.
     */
    @Override
    public void onResume() {

    }

    /**
     * Does not go through the BasePresenter interface; the caller must call it explicitly before
     * making any request.
     */
    public void setView(ShareOrderView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }


    /**
     * Shows loading first; each of the three outcomes below calls hideLoading, so the indicator is
     * cleared on success, server failure and network error alike.
     */
    public void shareOrder(String orderId) {
        view.showLoading();
        // The subscription is not kept, so it cannot be cancelled from here.
        OrderApi.shareOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                            ResultObserver<RespShareOrder>() {
                                                                                                                                                @Override
                                                                                                                                                public void onResult (RespShareOrder respShareOrder) {
                                                                                                                                                    // Data is passed to the view before the loading
                                                                                                                                                    // indicator is hidden.
                                                                                                                                                    view.showData(respShareOrder);
                                                                                                                                                    view.hideLoading();
                                                                                                                                                }

                                                                                                                                                @Override
                                                                                                                                                public void onFailure(int errorCode, String message, Object o) {
                                                                                                                                                    // The toast shows the server's own message.
                                                                                                                                                    view.hideLoading();
                                                                                                                                                    ToastUtils.show(message);
                                                                                                                                                }

                                                                                                                                                @Override
                                                                                                                                                public void showError(String message){
                                                                                                                                                    view.hideLoading();
                                                                                                                                                    // Unlike loadShare, resolves the error string
                                                                                                                                                    // through the view's context before showing it.
                                                                                                                                                    ToastUtils.show(view.getViewContext().getResources().getString(R.string.net_error));
                                                                                                                                                }
                                                                                                                                            }
                );
    }

    /**
     * Shows no loading indicator, so the view gets no loading signal for this request.
     */
    public void loadShare() {
        UserApi2.share().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespShare>() {
            @Override
            public void onFailure(int errorCode, String message, Object o) {
                ToastUtils.show(message);
            }

            @Override
            public void showError(String message) {
                // Passes the resource id straight to ToastUtils instead of resolving it through
                // the view context.
                ToastUtils.show(R.string.net_error);
            }

            @Override
            public void onResult(RespShare respData) {
                view.showShareResult(respData);
            }
        });
    }
}
