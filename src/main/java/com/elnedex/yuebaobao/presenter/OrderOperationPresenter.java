/*
 * Backs an order detail screen. It loads the order chosen by setOrderId, fetches share info,
 * deletes or shares an order, and follows or unfollows a user. Every request subscribes on the io
 * scheduler and delivers its callbacks on the main thread. In those callbacks, server failures
 * show the returned message and network errors show the net_error string. loadOrderDetail depends
 * on the stored orderId, while deleteOrder and shareOrder take the id as an argument and ignore
 * the field. setView must come before any call, because no callback checks the view for null.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.UserApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDelete;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShare;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.OrderDetailActionView2;
import com.elnedex.yuebaobao.util.ToastUtils;

public class OrderOperationPresenter implements BasePresenter<OrderDetailActionView2> {

    private OrderDetailActionView2 view;
    /**
     * Read only by loadOrderDetail; until setOrderId runs it is null and is passed to
     * getOrderDetail as null.
     */
    private String orderId;

    public OrderOperationPresenter() {

    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setView(OrderDetailActionView2 view) {
        this.view = view;
    }

    @Override
    public void onResume() {

    }

    /**
     * Makes no loading calls, so any progress display for the detail load is up to the view.
     */
    public void loadOrderDetail() {
        OrderApi.getOrderDetail(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDetail>() {
                    @Override
                    public void onResult(RespOrderDetail respOrderDetailSingleResponseData) {
                        view.showData(respOrderDetailSingleResponseData);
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
     * Takes the share content from UserApi2 rather than the order API; it does not use orderId,
     * and the result goes to showShare.
     */
    public void loadShareInfo() {
        UserApi2.share()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShare>() {
                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtils.show(R.string.net_error);
                    }

                    @Override
                    public void onResult(RespShare respShareCallBack) {
                        view.showShare(respShareCallBack);
                    }
                });
    }

    /**
     * reserveType is passed through with the id unchanged. hideLoading runs before the request and
     * showLoading in each of the three ending callbacks, after the deletion result on success.
     */
    public void deleteOrder(String orderId, int reserveType) {
        view.hideLoading();
        OrderApi.deleteOrder(orderId, reserveType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespOrderDelete>() {
                    @Override
                    public void onResult(RespOrderDelete respOrderDeleteSingleResponseData) {
                        view.showOrderDeleted(respOrderDeleteSingleResponseData);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.showLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Follows the same loading sequence as deleteOrder, using the id given here rather than the
     * stored one.
     */
    public void shareOrder(String orderId) {
        view.hideLoading();
        OrderApi.shareOrder(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespShareOrder>() {
                    @Override
                    public void onResult(RespShareOrder respShareOrderSingleResponseData) {
                        view.showShareOrder(respShareOrderSingleResponseData);
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.showLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        view.showLoading();
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    @Override
    public void onPause() {

    }


    /**
     * Only the exact string "1" sends the unfollow request; any other value, null included, sends
     * the follow request, since TextUtils.equals accepts null.
     */
    public void toggleAttention(String isAttention, String userId) {
        if (TextUtils.equals(isAttention, "1")) {
            UserApi.cancelAttentionUser(userId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<RespAttention>() {
                        @Override
                        public void onResult(RespAttention respAttentionSingleResponseData) {
                            // After a successful unfollow the view gets "2" through
                            // showOrderError, and the follow branch sends "1". A failure sends
                            // nothing, so the view keeps its previous state.
                            view.showOrderError("2");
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
        } else {
            UserApi.attentionUser(userId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<RespAttention>() {
                        @Override
                        public void onResult(RespAttention respAttentionSingleResponseData) {
                            view.showOrderError("1");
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
    }

}
