/*
 * Exchanges a voucher code for a voucher through UserApi.exchangeVoucher and hands the returned
 * voucher entity to a VoucherSelectView. The view must be set before loadVoucher. That method
 * shows a loading state first and hides it on every outcome.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.observer.ResultObserver;
import com.elnedex.yuebaobao.presenter.order.VoucherSelectView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 兑换代金卷
 */
public class RobberyVoucherPresenter implements BasePresenter<VoucherSelectView> {
    private VoucherSelectView view;

    @Override
    public void onResume() {

    }

    public void setView(VoucherSelectView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    /**
     * Loading is shown before the request starts. Success, failure and error each call
     * hideLoading, so the indicator clears however the request ends. Only success reaches
     * showSelectedVoucher.
     */
    public void loadVoucher(String voucherNum) {
        view.showLoading();
        UserApi.exchangeVoucher(voucherNum).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RespRobberyOrder.VoucherListEntity>() {
                    @Override
                    public void onResult(RespRobberyOrder.VoucherListEntity result) {
                        view.showSelectedVoucher(result);
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        view.hideLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void showError(String msg) {
                        view.hideLoading();
                        // The error text is read through the view's context, so the view must
                        // still have a context when this callback arrives.
                        ToastUtils.show(view.getViewContext().getResources().getString(R.string.net_error));
                    }
                });
    }
}
