/*
 * Binds PublishVideoDynamicActivity's title, video image, title field and tag group by id. A click
 * on the image calls onVideoClick. unbind nulls all four fields, so they must not be used after
 * the activity is unbound.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PublishVideoDynamicActivity$$ViewBinder<T extends PublishVideoDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onVideoClick'");
        target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
        // The debouncing listener ignores a quick second tap until the main thread moves on, so
        // the selector is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
        target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
        view = (View) finder.findRequiredView(source, R.id.rg_tag, "field 'mRgTag'");
        target.mRgTag = finder.castView(view, R.id.rg_tag, "field 'mRgTag'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mIvVideo = null;
        target.mEtTitle = null;
        target.mRgTag = null;
    }
}
