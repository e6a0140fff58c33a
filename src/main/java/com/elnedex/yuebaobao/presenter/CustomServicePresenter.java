/*
 * Loads the custom service list from UserApi2 off the main thread and passes it to a
 * CustomServiceView on the main thread. The list is requested in one call with no offset, so each
 * load fetches the whole list again, and reload simply repeats the call.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespCustomServiceList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.CustomServiceView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomServicePresenter {

    private CustomServiceView view;

    public void setView(CustomServiceView view) {
        this.view = view;
    }

    public void loadCustomServiceList() {
        UserApi2.fetchCustomServiceList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespCustomServiceList>() {

                    @Override
                    public void onResult(RespCustomServiceList result) {
                        // The flag is always true because there is no paging state here; other
                        // presenters pass true only when rowStart is 0.
                        view.showPagedData(result, true);
                    }

                    @Override
                    public void onFailure(int resultCode, String desc, Object data) {
                        // A server failure only toasts its description, while a network error
                        // calls onLoadMoreEnd with no toast; neither touches the shown list.
                        ToastUtils.showToast(desc);
                    }

                    @Override
                    public void showError(String error) {
                        view.onLoadMoreEnd();
                    }
                });
    }

    public void reload() {
        this.loadCustomServiceList();
    }
}
