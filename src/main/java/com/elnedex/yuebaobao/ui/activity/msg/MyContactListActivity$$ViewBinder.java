/*
 * Binds and releases the eight views of MyContactListActivity for ButterKnife. bind looks up each
 * id in the source, casts the view to the field type and assigns it to the target. unbind sets the
 * same fields back to null.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class MyContactListActivity$$ViewBinder<T extends MyContactListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name goes into the
        // message. A layout missing any of these views therefore fails at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.<TitleView>castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
        target.mTvTitleOne = finder.<TextView>castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
        view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
        target.mTvTitleTwo = finder.<TextView>castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
        view = finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
        target.mTvTitleThree = finder.<TextView>castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
        view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.<LinearLayout>castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        // mVLine is declared as a plain View, so no cast is needed.
        target.mVLine = view;
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.<UnderlinePageIndicator>castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.<ViewPager>castView(view, R.id.pager, "field 'mPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the activity drop its view references after unbinding. A
        // field added to bind needs a matching line here.
        target.mLayoutTitle = null;
        target.mTvTitleOne = null;
        target.mTvTitleTwo = null;
        target.mTvTitleThree = null;
        target.mLayoutIndicatorTab = null;
        target.mVLine = null;
        target.mIndicator = null;
        target.mPager = null;
    }
}
