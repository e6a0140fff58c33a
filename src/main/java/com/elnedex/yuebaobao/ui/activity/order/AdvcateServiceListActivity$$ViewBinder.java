/*
 * Puts AdvcateServiceListActivity's layout_title view into mLayoutTitle and its ll_items view into
 * mLlServices on bind, and clears both on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AdvcateServiceListActivity$$ViewBinder<T extends AdvcateServiceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // The id ll_items fills the field mLlServices; the two names differ, so a rename on either
        // side must be made here too.
        view = finder.findRequiredView(source, R.id.ll_items, "field 'mLlServices'");
        target.mLlServices = finder.castView(view, R.id.ll_items, "field 'mLlServices'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mLlServices = null;
    }
}
