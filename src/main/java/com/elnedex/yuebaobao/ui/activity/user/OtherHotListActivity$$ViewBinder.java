/*
 * Fills OtherHotListActivity's eight bound fields from the layout and clears them again. bind
 * finds each view by id in source. Seven go through castView to reach their declared types, while
 * the v_line view is stored directly because that field is a plain View. unbind nulls the same
 * eight fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class OtherHotListActivity$$ViewBinder<T extends OtherHotListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when an id is absent, so the
        // layout must contain all eight ids.
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
        target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
        target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
        view = (View) finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
        target.mTvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
        view = (View) finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        // No cast step here: mVLine is declared as View, so the found view is assigned as is.
        target.mVLine = view;
    }

    @Override
    public void unbind(T target) {
        // Any field added to bind also needs nulling here, or the activity keeps a reference after
        // unbind.
        target.mLayoutTitle = null;
        target.mTvTitleOne = null;
        target.mTvTitleTwo = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mTvTitleThree = null;
        target.mVLine = null;
    }
}
