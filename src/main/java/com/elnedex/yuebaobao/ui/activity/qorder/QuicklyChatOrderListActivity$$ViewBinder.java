/*
 * Copies six views from the inflated layout into the activity's package-private fields, and clears
 * them again. ButterKnife.bind in the activity's initView reaches bind, and ButterKnife.unbind in
 * onDestroy reaches unbind. So bind has to run before any of these fields is read.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class QuicklyChatOrderListActivity$$ViewBinder<T extends QuicklyChatOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so each of the six views must exist. castView then converts the found view to
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'mTvTab2'");
        target.mTvTab2 = finder.castView(view, R.id.tv_tab_2, "field 'mTvTab2'");
        view = finder.findRequiredView(source, R.id.v_order_reply_red_dot, "field 'mVOrderReplyRedDot'");
        // The red dot field is declared as a plain View, so it is stored without a cast.
        target.mVOrderReplyRedDot = view;
        view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the destroyed activity drop its references to the layout's
        // views.
        target.mLayoutTitle = null;
        target.mTvTab2 = null;
        target.mVOrderReplyRedDot = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mPager = null;
    }
}
