/*
 * Binds the title bar, exchange code field and voucher list of VouchersOrderActivity by id. Clicks
 * on the exchange button and the no-voucher text go to the activity's onClick, which tells them
 * apart by id. findRequiredView fails with the quoted name when the layout lacks a view.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class VouchersOrderActivity$$ViewBinder<T extends VouchersOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.et_exchange_code, "field 'mEtExchangeCode'");
        target.mEtExchangeCode = finder.castView(view, R.id.et_exchange_code, "field 'mEtExchangeCode'");
        view = finder.findRequiredView(source, R.id.lv_vouchers, "field 'mLvVouchers'");
        target.mLvVouchers = finder.castView(view, R.id.lv_vouchers, "field 'mLvVouchers'");
        // The two buttons have no field; they are looked up only to attach a listener that ignores
        // repeat clicks until the first is handled.
        view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no_voucher, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the three fields are cleared, and the listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mEtExchangeCode = null;
        target.mLvVouchers = null;
    }
}
