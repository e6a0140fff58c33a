/*
 * Binds WriteOrderActivity's form views by resource id and sends clicks on the choosers, the count
 * buttons and the submit button to its one onClick method. unbind clears the fields again. bind
 * must run after the layout has been set: every lookup is required, and ButterKnife throws when a
 * view with that id is missing. unbind only nulls the fields and leaves the listeners attached to
 * the views.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class WriteOrderActivity$$ViewBinder<T extends WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below must be set right after its
        // own lookup and before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        // castView casts to the field's declared type, so a layout view of a different type fails
        // here rather than later in the activity.
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onClick'");
        target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
        // A debouncing listener drops a click that arrives before the previous debounced click has
        // been handled on the main thread, so a quick double tap produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every handler calls the same target.onClick, which tells the views apart by
                // view.getId().
                target.onClick(clickedView);
            }
        });
        // The category list gets no listener here. Its item clicks come through the adapter set up
        // in initView.
        view = finder.findRequiredView(source, R.id.lv_service_type, "field 'mLvServiceType'");
        target.mLvServiceType = finder.castView(view, R.id.lv_service_type, "field 'mLvServiceType'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel' and method 'onClick'");
        target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClick'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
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
        // The count view is display only. The count changes through the iv_minus and iv_add
        // handlers bound below.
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
        view = finder.findRequiredView(source, R.id.tv_tags, "field 'mTvTags' and method 'onClick'");
        target.mTvTags = finder.castView(view, R.id.tv_tags, "field 'mTvTags'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The description field has no listener. Its text is read when the order is submitted.
        view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
        target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // iv_minus and iv_add are bound only for clicks and have no field, so unbind has nothing
        // to clear for them.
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

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mTvService = null;
        target.mLvServiceType = null;
        target.mTvLevel = null;
        target.mTvSex = null;
        target.mTvStartTime = null;
        target.mTvCount = null;
        target.mTvSite = null;
        target.mTvTags = null;
        target.mEtDescription = null;
        target.mLayoutContent = null;
        target.mBtnSubmit = null;
    }
}
