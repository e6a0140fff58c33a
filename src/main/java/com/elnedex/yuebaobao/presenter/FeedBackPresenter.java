/*
 * Submits a feedback message through UserApi and reports the outcome to a BaseContextView. The
 * call runs on the io scheduler and its callbacks on the main thread. The lifecycle hooks are
 * empty and no subscription is kept, so a request in flight keeps running after onPause.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFeedBack;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.BaseContextView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter implements BasePresenter<BaseContextView> {

    private BaseContextView view;

    @Override
    public void onResume() {

    }

    public void setView(BaseContextView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    /**
     * No loading state is changed here. A server failure toasts its description and a network
     * error toasts the net_error string, so the view itself is called only on success, via
     * showData.
     */
    public void submitFeedBack(String message) {
        UserApi.feedBack(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFeedBack>() {
                    @Override
                    public void onResult(RespFeedBack result) {
                        view.showData(result);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }
}
