/*
 * Fills the title, tab row, indicator, pager and red-dot fields of MakeOrderRecordNewActivity from
 * its inflated layout in bind, and nulls them in unbind. Every lookup is required, so bind throws
 * with the quoted field name if an id is missing from the layout or a view's type doesn't match
 * its field. None of these views gets a click listener here.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MakeOrderRecordNewActivity$$ViewBinder<T extends MakeOrderRecordNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.v_order_reply_red_dot, "field 'mOrderReplayRedDot'");
        target.mOrderReplayRedDot = finder.castView(view, R.id.v_order_reply_red_dot, "field 'mOrderReplayRedDot'");
    }

    @Override
    public void unbind(T target) {
        // Releases the same five fields that bind set.
        target.mLayoutTitle = null;
        target.mLayoutIndicatorTab = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mOrderReplayRedDot = null;
    }
}
