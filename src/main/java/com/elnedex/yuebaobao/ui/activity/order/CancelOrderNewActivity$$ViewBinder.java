/*
 * Binds seven views of CancelOrderNewActivity and sends clicks on tv_cause, tv_explain,
 * tv_add_image and btn_submit to its one onClick, which tells them apart by view id. Each lookup
 * is required, so a layout missing any of these ids stops binding at that point. unbind nulls the
 * seven fields but leaves the click listeners on the views.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class CancelOrderNewActivity$$ViewBinder<T extends CancelOrderNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.rg_refund_type, "field 'mRgRefundType'");
        target.mRgRefundType = finder.castView(view, R.id.rg_refund_type, "field 'mRgRefundType'");
        // The description names both the field and the method, so an error for a missing tv_cause
        // reports both bindings.
        view = finder.findRequiredView(source, R.id.tv_cause, "field 'mTvCause' and method 'onClick'");
        target.mTvCause = finder.castView(view, R.id.tv_cause, "field 'mTvCause'");
        // Each clickable view gets its own debouncing listener, and all four call the same
        // target.onClick with the clicked view, so the id switch there decides what happens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain' and method 'onClick'");
        target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ll_images gets no listener; the activity adds and removes thumbnails inside it.
        view = finder.findRequiredView(source, R.id.ll_images, "field 'mLlImages'");
        target.mLlImages = finder.castView(view, R.id.ll_images, "field 'mLlImages'");
        // tv_add_image is both a field and a click source; the activity also uses it as the
        // insertion point for thumbnails.
        view = finder.findRequiredView(source, R.id.tv_add_image, "field 'mTvAddImage' and method 'onClick'");
        target.mTvAddImage = finder.castView(view, R.id.tv_add_image, "field 'mTvAddImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_submit shares the debounce with the other three, so a second tap that comes before
        // the main thread's next pass is dropped.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the fields are cleared here.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mRgRefundType = null;
        target.mTvCause = null;
        target.mTvExplain = null;
        target.mLlImages = null;
        target.mTvAddImage = null;
        target.mBtnSubmit = null;
    }
}
