/*
 * Binds eight views of NameCardSelectActivity, from layout_title through pager, into its fields in
 * a fixed order, and nulls every one of them on unbind. Each lookup is required, and the view type
 * each field gets is taken from the field's own declared type.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class NameCardSelectActivity$$ViewBinder<T extends NameCardSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    // All three tv_title_* ids must be in the layout; binding stops at the first id it cannot
    // find, and every field after that one stays unset.
    target.mTvTitleOne = finder.castView(finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'"), R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleTwo = finder.castView(finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'"), R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mTvTitleThree = finder.castView(finder.findRequiredView(source, R.id.tv_title_three, "field 'mTvTitleThree'"), R.id.tv_title_three, "field 'mTvTitleThree'");
    target.mLayoutIndicatorTab = finder.castView(finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"), R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mVLine = finder.castView(finder.findRequiredView(source, R.id.v_line, "field 'mVLine'"), R.id.v_line, "field 'mVLine'");
    target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
  }

  /**
   * unbind must clear exactly the fields that bind sets; a field added to bind but not here keeps
   * its old view after unbind.
   */
  @Override
  public void unbind(T target) {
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
