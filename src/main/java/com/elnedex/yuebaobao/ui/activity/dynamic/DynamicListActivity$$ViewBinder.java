/*
 * Connects DynamicListActivity's bound views to the layout. bind looks up each required view by id
 * in source and casts it into its field. The message bar and the two tabs also get a debouncing
 * listener that passes the tapped view to onViewClicked, which tells them apart by id. unbind only
 * nulls the fields and leaves the listeners on the views.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class DynamicListActivity$$ViewBinder<T extends DynamicListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // The quoted text names both the field and the click method, so a missing view reports
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.tv_dynamic_message, "field 'mTvDynamicMessage' and method 'onViewClicked'");
        target.mTvDynamicMessage = finder.castView(view, R.id.tv_dynamic_message, "field 'mTvDynamicMessage'");
        // A separate listener per view, each calling the same target method with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tab_choiceness, "field 'mTvTabChoiceness' and method 'onViewClicked'");
        target.mTvTabChoiceness = finder.castView(view, R.id.tv_tab_choiceness, "field 'mTvTabChoiceness'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tab_attention, "field 'mTvTabAttention' and method 'onViewClicked'");
        target.mTvTabAttention = finder.castView(view, R.id.tv_tab_attention, "field 'mTvTabAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is only stored; its pages and listeners are set up by the activity.
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    }

    @Override
    public void unbind(T target) {
        // The views keep their click listeners, which still point at the target.
        target.mLayoutTitle = null;
        target.mTvDynamicMessage = null;
        target.mTvTabChoiceness = null;
        target.mTvTabAttention = null;
        target.mVp = null;
    }
}
