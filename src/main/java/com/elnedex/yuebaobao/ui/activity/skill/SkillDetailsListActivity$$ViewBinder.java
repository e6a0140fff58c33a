/*
 * ButterKnife view binder for SkillDetailsListActivity. bind finds each required view by id in the
 * source, casts it and stores it in the matching field of the target. findRequiredView fails with
 * the given description when the layout lacks that id. Two of the views also get a debounced click
 * listener that forwards to target.onViewClicked. unbind clears every field that bind assigned.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class SkillDetailsListActivity$$ViewBinder<T extends SkillDetailsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutTitle = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"),
                R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutIndicatorTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"),
                R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mIndicator = (UnderlinePageIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"),
                R.id.indicator, "field 'mIndicator'");
        target.mPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'mPager'"),
                R.id.pager, "field 'mPager'");
        target.mTvAllList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_list, "field 'mTvAllList'"),
                R.id.tv_all_list, "field 'mTvAllList'");
        View view;
        // One lookup serves both the field and the click listener. The description names both, so
        // a missing view reports what depended on it.
        view = (View) finder.findRequiredView(source, R.id.iv_list_type, "field 'mIvListType' and method 'onViewClicked'");
        target.mIvListType = (ImageView) finder.castView(view, R.id.iv_list_type, "field 'mIvListType'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap cannot open
        // two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view shares onViewClicked with the list-type icon. The activity tells the two apart
        // by switching on view.getId(), so both ids must stay listed there.
        view = (View) finder.findRequiredView(source, R.id.ll_all_hot, "field 'mLlAllHot' and method 'onViewClicked'");
        target.mLlAllHot = (LinearLayout) finder.castView(view, R.id.ll_all_hot, "field 'mLlAllHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released after unbind. The click listeners
        // stay attached to the views themselves.
        target.mLayoutTitle = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mTvAllList = null;
        target.mIvListType = null;
        target.mLlAllHot = null;
    }
}
