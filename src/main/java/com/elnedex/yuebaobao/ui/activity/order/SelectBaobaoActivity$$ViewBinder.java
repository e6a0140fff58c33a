/*
 * Binds SelectBaobaoActivity's title bar, the v_order_count_down view and the rv view to
 * mLayoutTitle, mVOrderCountDown and mRv. findRequiredView fails with the quoted field name when
 * the layout lacks one of these ids.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SelectBaobaoActivity$$ViewBinder<T extends SelectBaobaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.v_order_count_down, "field 'mVOrderCountDown'");
        target.mVOrderCountDown = finder.castView(view, R.id.v_order_count_down, "field 'mVOrderCountDown'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the three fields so the activity keeps no view references after unbinding.
        target.mLayoutTitle = null;
        target.mVOrderCountDown = null;
        target.mRv = null;
    }
}
