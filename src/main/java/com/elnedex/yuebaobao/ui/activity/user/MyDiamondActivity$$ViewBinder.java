/*
 * Wires the diamond page's views into MyDiamondActivity. bind looks up each required view by id
 * and casts it into the matching field, then sends clicks on the recharge button to the activity's
 * onClick through a debouncing listener. unbind clears the same four fields, so the activity stops
 * holding the views.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MyDiamondActivity$$ViewBinder<T extends MyDiamondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_diamond, "field 'mTvMyDiamond'");
    target.mTvMyDiamond = finder.castView(view, R.id.tv_my_diamond, "field 'mTvMyDiamond'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    // The recharge button gets no field, only its click handler, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double press reaches onClick once.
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
    target.mTvMyDiamond = null;
    target.mLv = null;
    target.mRbAlipay = null;
  }
}
