/*
 * Binds AcceptOrderCenterActivity's four views, layout_title, ptr, rv and tv_empty_text, through
 * one reused local view. Each step finds the required view and then casts it into the matching
 * field. unbind nulls the same four fields.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AcceptOrderCenterActivity$$ViewBinder<T extends AcceptOrderCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        // tv_empty_text is a required lookup like the others, so the layout must contain it even
        // though the activity only switches its visibility.
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mPtr = null;
        target.mRv = null;
        target.mTvEmptyText = null;
    }
}
