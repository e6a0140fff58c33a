/*
 * Binds the invite page's two title texts, share icon, title bar, indicator tab layout, indicator,
 * pager and sc_lv view to fields of InvitationFriendActivity. Taps on the share icon go to the
 * activity's onClick. unbind clears all eight fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class InvitationFriendActivity$$ViewBinder<T extends InvitationFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views with no click handler are found and cast in one expression; findRequiredView fails
    // with the quoted description if the id is missing.
    target.mTvTitleOne = finder.castView(finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'"), R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleTwo = finder.castView(finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'"), R.id.tv_title_two, "field 'mTvTitleTwo'");
    // Only the share icon is kept in the local variable, because it also needs a listener
    // attached.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    // The debouncing listener ignores close repeat taps, so a quick double tap on the share icon
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutIndicatorTab = finder.castView(finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"), R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
    target.mScLv = finder.castView(finder.findRequiredView(source, R.id.sc_lv, "field 'mScLv'"), R.id.sc_lv, "field 'mScLv'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the share icon keeps its listener.
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mIvShare = null;
    target.mLayoutTitle = null;
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mScLv = null;
  }
}
