/*
 * Binds the title, the money text and two clickable texts of PayOrderSuccessActivity, and routes
 * taps on both texts to the activity's single onClick method. Lookups are required, so a missing
 * id or a view of the wrong type fails inside bind with the quoted field name.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PayOrderSuccessActivity$$ViewBinder<T extends PayOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder' and method 'onClick'");
        target.mTvCheckOrder = finder.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'");
        // Both listeners drop rapid repeated taps and forward the tapped view, so onClick must
        // tell check-order and back apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
        target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the two listeners stay attached to their views.
        target.mLayoutTitle = null;
        target.mTvMoney = null;
        target.mTvCheckOrder = null;
        target.mTvBack = null;
    }
}
