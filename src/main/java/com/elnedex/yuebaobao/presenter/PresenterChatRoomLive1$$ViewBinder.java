/*
 * ButterKnife binder for PresenterChatRoomLive1. bind finds each view in the source, casts it to
 * its field's type and stores it on the target. It also wires the close and back icons to one
 * onViewClicked(View) method, which must tell them apart by view id. unbind sets the same five
 * fields back to null.
 */
package com.elnedex.yuebaobao.presenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PresenterChatRoomLive1$$ViewBinder<T extends PresenterChatRoomLive1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the layout lacks the id, so a
    // renamed view fails at bind time instead of leaving a null field.
    target.mVp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'mVp'"), R.id.vp, "field 'mVp'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    // The description names both the field and the method because this one view backs both.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
    target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners stay on the views.
    target.mVp = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mIvBackNew = null;
    target.mLayoutTitle = null;
  }
}
