/*
 * Binds the target screen's title layout and apply button by id and sends apply-button clicks
 * through a debouncing listener to the screen's onClick. unbind nulls both fields. Both views must
 * exist in the layout, or the lookup throws.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ApplyChatRoomExplainActivity$$ViewBinder<T extends ApplyChatRoomExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_apply_btn, "field 'mLayoutApplyBtn' and method 'onClick'");
    target.mLayoutApplyBtn = finder.castView(view, R.id.layout_apply_btn, "field 'mLayoutApplyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mLayoutApplyBtn = null;
  }
}
