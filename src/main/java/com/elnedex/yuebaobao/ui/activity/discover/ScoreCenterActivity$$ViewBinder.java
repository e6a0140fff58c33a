/*
 * Fills the score center activity's view fields from its layout and routes taps on the record text
 * to the activity, then clears those fields again on unbind. bind looks up each required view by
 * id, casts it to the field's type and assigns it. Only the record text gets a click listener,
 * which forwards to target.onClick. unbind nulls the same eight fields so the activity stops
 * referring to its views.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ScoreCenterActivity$$ViewBinder<T extends ScoreCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view's error points at
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.tv_score_record, "field 'mTvScoreRecord' and method 'onClick'");
    target.mTvScoreRecord = finder.castView(view, R.id.tv_score_record, "field 'mTvScoreRecord'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap opens
    // the record page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleOne = finder.castView(finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'"), R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleTwo = finder.castView(finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'"), R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mLayoutIndicatorTab = finder.castView(finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"), R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.mVLine = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
    target.mIvBackNew = finder.castView(finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'"), R.id.iv_back_new, "field 'mIvBackNew'");
  }

  /**
   * This nulls exactly the fields bind set; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mTvScoreRecord = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mLayoutIndicatorTab = null;
    target.mVLine = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mIvBackNew = null;
  }
}
