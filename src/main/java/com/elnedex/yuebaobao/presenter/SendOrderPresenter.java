/*
 * Pages through a chat room's send-order list and updates one order's state, reporting both to a
 * SendOrdersListView. loadedCount is the running total of orders received and goes out with each
 * list request. refresh zeroes it and loadMore leaves it, and both go through loadOrders. Requests
 * run on the io scheduler and their callbacks on the Android main thread.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ChatRoomRequests;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrderState;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.SendOrdersListView;

/**
 * Presenter for the paged send-order list; both the list load and the status update run under
 * roomId, so setRoomId and setView must be called first.
 */
public class SendOrderPresenter {

    /**
     * Attributes
     */
    private int loadedCount;
    private String roomId;
    private SendOrdersListView view;

    public void setView(SendOrdersListView view) {
        this.view = view;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 加载派单列表
     */
    public void loadOrders() {
        // The fixed value 20 and the running loadedCount are sent with the room id on every list
        // request.
        ChatRoomRequests.getSendOrderList(roomId, 20, loadedCount)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendOrdersList>() {
                    @Override
                    public void onResult(RespSendOrdersList resp) {
                        // The flag handed to showPagedData is true only when the response's
                        // rowStart is zero.
                        boolean loadMore = resp.rowStart == 0;
                        // loadedCount grows by the number of orders in each response; from zero,
                        // responses of 20 and 7 orders leave it at 27.
                        loadedCount += resp.chatRoomOrderList.size();
                        view.showPagedData(resp, loadMore);
                    }

                    @Override
                    public void onFailure(int code, String message, Object object) {
                        // Failure and error branch alike on loadedCount: with nothing loaded yet
                        // the view gets showLoading, otherwise hideLoading; neither path shows a
                        // toast.
                        if (loadedCount == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void showError(String message) {
                        if (loadedCount == 0) {
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void refresh() {
        // Zeroing the count before loading means the request carries zero in place of the running
        // total.
        loadedCount = 0;
        loadOrders();
    }

    public void loadMore() {
        loadOrders();
    }

    /**
     * 更新派单列表中的状态
     */
    public void sendOrderState(int state, final String orderNum, String reason) {
        // Every outcome below calls hideListLoading, so this indicator never stays up after the
        // request finishes.
        view.showListLoading();
        ChatRoomRequests.updateSendOrderState(roomId, orderNum, reason)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespSendOrderState>() {
                    @Override
                    public void onFailure(int code, String message, Object object) {
                        view.hideListLoading();
                    }

                    @Override
                    public void showError(String message) {
                        view.hideListLoading();
                    }

                    @Override
                    public void onResult(RespSendOrderState resp) {
                        view.hideListLoading();
                        // state and reason come from the caller, not from the response, and the
                        // view receives them only on the success path.
                        view.showOrderStatus(state, orderNum, reason);
                    }
                });
    }

}
