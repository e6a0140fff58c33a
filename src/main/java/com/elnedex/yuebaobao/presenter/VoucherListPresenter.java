/*
 * Loads the voucher list in one request and exchanges a voucher password for a voucher, reporting
 * both to a VoucherListView. The list is always shown as a refresh and keeps no paging state. The
 * exchange shows a list loading indicator while it runs. setView must be called before either
 * method.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VoucherListView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class VoucherListPresenter {
    private VoucherListView view;

    public void setView(VoucherListView view) {
        this.view = view;
    }

    /**
     * No loading indicator is shown here. Success always passes true as isRefresh, a failure
     * toasts the server message, and an error toasts net_error.
     */
    public void loadVoucherList() {
        UserApi.getVoucherList().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespVoucherList>() {
                    @Override
                    public void onResult(RespVoucherList result) {
                        view.showPagedData(result, true);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    /**
     * Exchanges pwd through the same UserApi.exchangeVoucher call that RobberyVoucherPresenter
     * uses, and hands the returned entity to showVoucher.
     */
    public void loadVoucher(String pwd) {
        view.showListLoading();
        UserApi.exchangeVoucher(pwd).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRobberyOrder.VoucherListEntity>() {
            @Override
            public void onResult(RespRobberyOrder.VoucherListEntity result) {
                view.showVoucher(result);
                // hideListLoading is called on every outcome of the exchange.
                view.hideListLoading();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.show(msg);
                view.hideListLoading();
            }

            @Override
            public void showError(String msg) {
                // The error text is read through the view's context, so the view must still have
                // one when this callback runs.
                ToastUtils.show(view.getViewContext().getResources().getString(R.string.net_error));
                view.hideListLoading();
            }
        });
    }
}
