/*
 * Binds seven views of an IntegralListActivity by resource id and clears the same seven fields on
 * unbind. In bind, each field is filled in two steps. findRequiredView fetches the view from the
 * source, and castView converts it to the field's declared type. The quoted field name is used
 * only in the error raised when a view is missing or has the wrong type.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class IntegralListActivity$$ViewBinder<T extends IntegralListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here at bind time instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tv_current_score, "field 'mTvCurrentScore'");
    target.mTvCurrentScore = finder.castView(view, R.id.tv_current_score, "field 'mTvCurrentScore'");
    view = finder.findRequiredView(source, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
    target.mLayoutScrollRoot = finder.castView(view, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
    view = finder.findRequiredView(source, R.id.layout_profile_header, "field 'mLayoutProfileHeader'");
    target.mLayoutProfileHeader = finder.castView(view, R.id.layout_profile_header, "field 'mLayoutProfileHeader'");
  }

  /**
   * Nulls exactly the fields filled in bind. A field added there needs a matching line here so the
   * activity does not keep views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mTvCurrentScore = null;
    target.mLayoutScrollRoot = null;
    target.mLayoutProfileHeader = null;
  }
}
