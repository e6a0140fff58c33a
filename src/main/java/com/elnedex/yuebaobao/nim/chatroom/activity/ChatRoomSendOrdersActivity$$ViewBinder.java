/*
 * Connects the four @Bind fields of ChatRoomSendOrdersActivity to views in its content view and
 * clears them again. bind can only run after setContentView, because each field is looked up in
 * source by its id. unbind nulls the same four fields.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomSendOrdersActivity$$ViewBinder<T extends ChatRoomSendOrdersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and cast to the field's declared type. A view missing from the layout
   * fails right here, and the error quotes the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutIndicatorTab = finder.castView((View) finder.findRequiredView(source, R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'"), R.id.layout_indicator_tab, "field 'mLayoutIndicatorTab'");
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mPager = finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutIndicatorTab = null;
    target.mIndicator = null;
    target.mPager = null;
  }
}
