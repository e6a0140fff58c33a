/*
 * Connects RobberyOrderActivity's views to its fields by id. Taps on the service, start time,
 * site, voucher and submit views and on the minus and plus icons all go to the activity's single
 * onClick, which tells them apart by view id. findRequiredView fails with the quoted field or
 * method name when the layout lacks one of these ids.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RobberyOrderActivity$$ViewBinder<T extends RobberyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // The service line is both a field and a tap target, so it is cast into mTvService and
        // also given a listener.
        view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onClick'");
        target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The count and total lines only display text and get no listener; the activity writes
        // them in updateOrder.
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_site, "field 'mTvSite' and method 'onClick'");
        target.mTvSite = finder.castView(view, R.id.tv_site, "field 'mTvSite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The description field is read only when the order is submitted.
        view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
        target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'");
        view = finder.findRequiredView(source, R.id.tv_voucher, "field 'mTvVoucher' and method 'onClick'");
        target.mTvVoucher = finder.castView(view, R.id.tv_voucher, "field 'mTvVoucher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
        target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
        // A submit tap also reaches onClick, which picks submit by the btn_submit id.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The minus and plus icons have no field; they are looked up only to attach a listener,
        // and the activity knows them just by id.
        view = finder.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only fields are nulled and the listeners stay on the views; clearing the fields lets the
     * activity drop its view references.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mTvService = null;
        target.mTvStartTime = null;
        target.mTvCount = null;
        target.mTvSite = null;
        target.mEtDescription = null;
        target.mTvVoucher = null;
        target.mTvTotal = null;
        target.mBtnSubmit = null;
    }
}
