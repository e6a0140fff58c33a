/*
 * Pages through received one-to-one orders from ChatApi using a running offset. Each successful
 * page moves offset to rowStart plus the number of rows returned. The page is shown with a flag
 * that is true only when rowStart is 0. refresh restarts at zero, and loadMore continues from the
 * last successful page.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoReceiveOrders;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OtoReceiveOrdersView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtoReceiveOrdersPresenter {

    private OtoReceiveOrdersView view;
    /**
     * Starts at 0, so the first loadOrders acts as a first-page load even without refresh.
     */
    private int offset = 0;

    public void setView(OtoReceiveOrdersView view) {
        this.view = view;
    }

    public void loadOrders() {
        ChatApi.getReceiveOrders(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOtoReceiveOrders>() {
                    @Override
                    public void onResult(RespOtoReceiveOrders respSelfReceiveOrders) {
                        boolean isRefresh = respSelfReceiveOrders.rowStart == 0;
                        // Example: a page with rowStart 0 and 10 orders counts as a refresh and
                        // sets offset to 10, so the next loadMore requests from 10. A failed
                        // request leaves offset unchanged.
                        offset = respSelfReceiveOrders.rowStart + respSelfReceiveOrders.orderList.size();
                        view.showPagedData(respSelfReceiveOrders, isRefresh);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showToast(R.string.net_error);
                    }
                });
    }

    public void refresh() {
        offset = 0;
        loadOrders();
    }

    public void loadMore() {
        loadOrders();
    }
}
