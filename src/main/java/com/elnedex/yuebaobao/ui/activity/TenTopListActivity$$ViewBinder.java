/*
 * Binds the activity's layout views into its fields and sends taps on the back and extra image
 * views to its click handler, then clears those fields again on unbind. bind looks up each id in
 * source through the finder, which fails with the given description if the view is absent, casts
 * the view to the field's type and assigns it. unbind nulls the same nine fields so the activity
 * stops holding the views.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

public class TenTopListActivity$$ViewBinder<T extends TenTopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each cast it still holds the raw view, so the
    // click listeners below are attached to it rather than to the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mLayoutIndicatorTab = finder.castView(view, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'mTvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mTvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'mTvTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'");
    target.mTvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'mTvTitleThree'");
    view = finder.findRequiredView(source, R.id.tv_title_four, "field 'mTvTitleFour'");
    target.mTvTitleFour = finder.castView(view, R.id.tv_title_four, "field 'mTvTitleFour'");
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    // Both image views share one handler, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_extra, "field 'mIvExtra' and method 'onViewClicked'");
    target.mIvExtra = finder.castView(view, R.id.iv_extra, "field 'mIvExtra'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, any later access to them gives null, so code running after
    // unbind must not touch the views.
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mTvTitleThree = null;
    target.mTvTitleFour = null;
    target.mIvBackNew = null;
    target.mIvExtra = null;
  }
}
