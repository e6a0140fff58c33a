/*
 * Connects MineVideoListActivity's annotated fields and its click method to the inflated layout.
 * bind finds each view by id, casts it to the field's type, and sends clicks on the message bar
 * and on the empty-view button to onViewClicked. unbind clears the fields again. The activity runs
 * bind from initView and unbind from onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MineVideoListActivity$$ViewBinder<T extends MineVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // A missing id fails here with the quoted description, which names both the field and the
        // click method that need this view.
        view = (View) finder.findRequiredView(source, R.id.tv_video_message, "field 'mTvVideoMessage' and method 'onViewClicked'");
        target.mTvVideoMessage = finder.castView(view, R.id.tv_video_message, "field 'mTvVideoMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        // The empty view's button is bound to the same onViewClicked, which tells it apart from
        // the message bar by id.
        view = (View) finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onViewClicked'");
        target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this, every bound field is null, and the activity must not use its views.
        target.mLayoutTitle = null;
        target.mTvVideoMessage = null;
        target.mPtr = null;
        target.mRv = null;
        target.mLayoutNetworkError = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
    }
}
