/*
 * Connects the view fields of a ChatRoomInComeActivity to the views with the matching layout ids,
 * and clears them again. bind looks up each id in source through the Finder and then casts the
 * view to the field's type. unbind sets the same ten fields back to null, so the target stops
 * holding the views. bind must run before the activity reads any of these fields.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomInComeActivity$$ViewBinder<T extends ChatRoomInComeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and its cast get a description such as "field 'mTvTitle'", so a missing view or a
   * view of the wrong type is reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBackNew = finder.castView((View) finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew'"), R.id.iv_back_new, "field 'mIvBackNew'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mIvClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    target.mLayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mTvTitleOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_one, "field 'mTvTitleOne'"), R.id.tv_title_one, "field 'mTvTitleOne'");
    target.mTvTitleTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_two, "field 'mTvTitleTwo'"), R.id.tv_title_two, "field 'mTvTitleTwo'");
    target.mLayoutIndicatorTab = finder.castView((View) finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"), R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mPager = finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
    target.mLayoutBackground = finder.castView((View) finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'"), R.id.layout_background, "field 'mLayoutBackground'");
  }

  /**
   * Clears all ten fields set in bind, so any use of them through the target after this throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvBackNew = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLayoutTitle = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
    target.mLayoutBackground = null;
  }
}
