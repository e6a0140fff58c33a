/*
 * Binds the order-setting page's title, its three setting rows and the services container into
 * MyOrderSettingActivity fields. The time, repetition and services rows are each stored and also
 * given a debouncing click listener. All three listeners forward to the activity's single onClick,
 * which tells the rows apart by view id. unbind nulls all five fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MyOrderSettingActivity$$ViewBinder<T extends MyOrderSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // The description names both the field and the method, so the error raised for a missing
        // view says what needed it.
        view = finder.findRequiredView(source, R.id.tv_service_time, "field 'mTvServiceTime' and method 'onClick'");
        target.mTvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'mTvServiceTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_repetition, "field 'mTvRepetition' and method 'onClick'");
        target.mTvRepetition = finder.castView(view, R.id.tv_repetition, "field 'mTvRepetition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_services, "field 'mTvServices' and method 'onClick'");
        target.mTvServices = finder.castView(view, R.id.tv_services, "field 'mTvServices'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The services container gets no listener; the activity fills it with rows that carry
        // their own click handlers.
        view = finder.findRequiredView(source, R.id.ll_services, "field 'mLlServices'");
        target.mLlServices = finder.castView(view, R.id.ll_services, "field 'mLlServices'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mTvServiceTime = null;
        target.mTvRepetition = null;
        target.mTvServices = null;
        target.mLlServices = null;
    }
}
