/*
 * Pages through the user's order records for a MakeOrderRecordView and lets one order be
 * completed. loadOrders requests from the stored offset and advances it by the number of rows
 * returned; refresh restarts at zero and loadMore continues. completeOrder clears the shown
 * records first, then calls finishOrder, and its failure, error and completion paths all put the
 * view in its empty state.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.MakeOrderRecordView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Description：订单记录Presenter
 * <br>
 */
public class OrderRecordPresenter {
    private MakeOrderRecordView view;
    private int offset = 0;

    public void setView(MakeOrderRecordView view) {
        this.view = view;
    }

    public void loadOrders() {
        UserApi.getMakeOrderRecordList(offset).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new ResultObserver<RespMakeOrderRecordList>() {
                    @Override
                    public void onResult(RespMakeOrderRecordList entity) {
                        // isFirst tells the view whether this page starts the list; for example,
                        // rowStart 0 with 15 records sets isFirst to true and offset to 15.
                        boolean isFirst = entity.rowStart == 0;
                        offset = entity.rowStart + entity.orderList.size();
                        view.showPagedData(entity, isFirst);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object result) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String errMsg) {
                        ToastUtils.show(R.string.net_error);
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

    public void completeOrder(String orderId) {
        // The records are cleared before the request is sent, so the list stays empty while the
        // order is being finished.
        view.clearRecords();

        OrderApi.finishOrder(orderId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<RespCompleteOrder>() {
            @Override
            public void onResult(RespCompleteOrder entity) {
                view.showCompleteResult(entity);
            }

            @Override
            public void onFailure(int code, String msg, Object result) {
                ToastUtils.show(msg);
                view.showEmpty();
            }

            @Override
            public void showError(String errMsg) {
                ToastUtils.show(R.string.net_error);
                view.showEmpty();
            }

            // On success the result is shown and then the stream completes, so showEmpty also
            // follows showCompleteResult.
            @Override
            public void onCompleted() {
                super.onCompleted();
                view.showEmpty();
            }
        });
    }
}
