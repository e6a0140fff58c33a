/*
 * Loads the sent orders from ChatApi page by page and finishes a single order, reporting to
 * OtoOrdersView on the main thread. Paging state lives in nextRow. Each page response moves it
 * past the rows just received, reload resets it to zero, and loadMore reuses it as it stands.
 * finishOrder wraps its request in showLoading and hideLoading, so the loading state clears on
 * success, failure and error alike.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OtoOrdersView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已发出的订单
 */

public class OrderPresenter3 {

    private OtoOrdersView view;
    /**
     * Row offset for the next page request; 0 means the first page.
     */
    private int nextRow = 0;

    public OrderPresenter3() {
    }

    public void attach(OtoOrdersView view) {
        this.view = view;
    }

    public void loadOrders() {
        ChatApi.getSendOrders(nextRow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOtoSendOrders>() {

                    @Override
                    public void onResult(RespOtoSendOrders result) {
                        // A page that starts at row 0 tells the view to replace its list instead
                        // of appending.
                        boolean refresh = result.rowStart == 0;
                        // Example: rowStart 20 with 10 orders sets nextRow to 30, so the next
                        // loadMore asks for row 30 onward. An empty page leaves nextRow equal to
                        // rowStart.
                        nextRow = result.rowStart + result.orderList.size();
                        view.showPagedData(result, refresh);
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

    public void reload() {
        // Zeroing nextRow first makes the response start at row 0, which the result handler treats
        // as a refresh.
        nextRow = 0;
        loadOrders();
    }

    public void loadMore() {
        loadOrders();
    }

    public void finishOrder(String orderId) {
        view.showLoading();
        ChatApi.finishOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFinishOrder>() {

                    @Override
                    public void onResult(RespFinishOrder result) {
                        view.hideLoading();
                        view.showFinishResult(result);
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        view.hideLoading();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showError(String e) {
                        view.hideLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }
}
