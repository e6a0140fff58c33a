/*
 * Pages through the orders sent in one-to-one chat and finishes a single order. rowStart is the
 * cursor: reloadOrders zeroes it, loadMoreOrders reuses it, and each page that arrives advances it
 * by the number of orders received. The view is told whether a page is the first one, judged from
 * the rowStart reported in the response.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.ChatApi;
import com.elnedex.yuebaobao.net.bean.resp.RespFinishOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOtoSendOrders;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OtoSendOrdersView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class OtoOrderListPresenter {
    private OtoSendOrdersView view;
    /**
     * Offset for the next request; a failed load leaves it unchanged, so the same page is asked
     * for again.
     */
    private int rowStart;

    public OtoOrderListPresenter() {
        rowStart = 0;
    }

    public void setView(OtoSendOrdersView view) {
        this.view = view;
    }

    public void loadOrders() {
        ChatApi.getSendOrders(rowStart)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOtoSendOrders>() {
                    @Override
                    public void onResult(RespOtoSendOrders respOtoSendOrdersSingleResponseData) {
                        // A response with rowStart 0 and 15 orders gives isFirstPage true and sets
                        // the next offset to 15; an empty orderList keeps the cursor where it is.
                        boolean isFirstPage = respOtoSendOrdersSingleResponseData.rowStart == 0;
                        rowStart = respOtoSendOrdersSingleResponseData.rowStart + respOtoSendOrdersSingleResponseData.orderList.size();
                        view.showPagedData(respOtoSendOrdersSingleResponseData, isFirstPage);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Zeroes the cursor before loading so the request starts from the first row.
     */
    public void reloadOrders() {
        rowStart = 0;
        loadOrders();
    }

    public void loadMoreOrders() {
        loadOrders();
    }

    /**
     * Progress is hidden in onCompleted, and in onFailure and showError when the request ends
     * with an error.
     */
    public void finishOrder(String orderId) {
        view.showListLoading();
        ChatApi.finishOrder(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespFinishOrder>() {
                    @Override
                    public void onResult(RespFinishOrder respFinishOrderSingleResponseData) {
                        // On success only the result is shown here; the progress is hidden
                        // afterwards by onCompleted.
                        view.showFinishResult(respFinishOrderSingleResponseData);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                        view.hideListLoading();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                        view.hideListLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // super runs first so ResultObserver's own completion handling is kept
                        // before the view is changed.
                        super.onCompleted();
                        view.hideListLoading();
                    }
                });
    }
}
