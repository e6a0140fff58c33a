/*
 * Fills the title bar and explanation field of RefundExplainActivity from its layout by id, and
 * findRequiredView fails with the quoted field name when a view is missing. unbind sets both
 * fields back to null so the activity holds no views afterward.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RefundExplainActivity$$ViewBinder<T extends RefundExplainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.et_explain, "field 'mEtExplain'");
        target.mEtExplain = finder.castView(view, R.id.et_explain, "field 'mEtExplain'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mEtExplain = null;
    }
}
