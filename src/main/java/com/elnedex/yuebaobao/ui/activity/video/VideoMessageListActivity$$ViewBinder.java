/*
 * Connects VideoMessageListActivity's title bar, message list, empty-state text and "more earlier"
 * button to their views by id, and makes a tap on that button call loadHistory. A missing id fails
 * with an error naming the field or method; unbind nulls every field bind set. The button's taps
 * go through a debouncing listener, so quick repeats are collapsed.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class VideoMessageListActivity$$ViewBinder<T extends VideoMessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        // tv_more_earlier is both kept in a field and given a click listener, so one lookup serves
        // both and the message names both.
        view = (View) finder.findRequiredView(source, R.id.tv_more_earlier, "field 'mTvMoreEarlier' and method 'loadHistory'");
        target.mTvMoreEarlier = finder.castView(view, R.id.tv_more_earlier, "field 'mTvMoreEarlier'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadHistory();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mRv = null;
        target.mTvEmptyText = null;
        target.mTvMoreEarlier = null;
    }
}
