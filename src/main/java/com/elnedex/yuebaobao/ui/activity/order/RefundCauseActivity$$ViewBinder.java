/*
 * Binds the title and item container of RefundCauseActivity from its layout and clears both in
 * unbind. Each lookup is required, so bind throws, naming the field, if either id is missing.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RefundCauseActivity$$ViewBinder<T extends RefundCauseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.ll_items, "field 'mLlItems'");
        target.mLlItems = finder.castView(view, R.id.ll_items, "field 'mLlItems'");
    }

    @Override
    public void unbind(T target) {
        // Only the two field references are dropped; the views themselves are untouched.
        target.mLayoutTitle = null;
        target.mLlItems = null;
    }
}
