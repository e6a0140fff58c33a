/*
 * Binds DynamicReportActivity's title, reported-user text, reason list and input box into its
 * fields, and sends taps on the commit button to onCommitClick. A missing id fails bind; unbind
 * clears only the four fields.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class DynamicReportActivity$$ViewBinder<T extends DynamicReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_report_user, "field 'mTvReportUser'");
        target.mTvReportUser = finder.castView(view, R.id.tv_report_user, "field 'mTvReportUser'");
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = (View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        // The commit button is looked up but not stored; it only receives a click listener.
        view = (View) finder.findRequiredView(source, R.id.btn_commit, "method 'onCommitClick'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // calls onCommitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mTvReportUser = null;
        target.mLv = null;
        target.mEtInput = null;
    }
}
