/*
 * Binds CancelOrderActivity's title, reason group, reason text field and submit button, and sends
 * submit clicks to the activity's onClick. unbind clears the four fields, but the click listener
 * is still set on the button view.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.rg_reason, "field 'mRgReason'");
        target.mRgReason = finder.castView(view, R.id.rg_reason, "field 'mRgReason'");
        view = finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'");
        target.mEtReason = finder.castView(view, R.id.et_reason, "field 'mEtReason'");
        // The description names both the field and the click method, so an error for a missing
        // btn_submit reports both bindings.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // ButterKnife's DebouncingOnClickListener drops a second tap that comes before the first
        // one's main-thread pass is over, so a quick double tap submits once. target is final so
        // that this listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mRgReason = null;
        target.mEtReason = null;
        target.mBtnSubmit = null;
    }
}
