/*
 * Binds MineIncomeActivity's title, two amount labels and RecyclerView into fields. It also routes
 * five clickable views to the one onClick method, which tells them apart by view id: the two shift
 * buttons, withdraw, and the two history links. Every listener is a DebouncingOnClickListener, so
 * a quick second tap is ignored.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MineIncomeActivity$$ViewBinder<T extends MineIncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome'");
    target.mTvIncome = finder.castView(view, R.id.tv_income, "field 'mTvIncome'");
    view = finder.findRequiredView(source, R.id.tv_diamond_income, "field 'mTvDiamondIncome'");
    target.mTvDiamondIncome = finder.castView(view, R.id.tv_diamond_income, "field 'mTvDiamondIncome'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    // These five views are looked up but not stored, so the message names only the method: no
    // field holds them.
    view = finder.findRequiredView(source, R.id.btn_shift_to_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each view gets its own listener instance that passes the clicked view on, letting onClick
    // switch on its id.
    view = finder.findRequiredView(source, R.id.btn_shift_to_diamond, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cash_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diamond_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are nulled; the click-only views have no field to clear.
    target.mLayoutTitle = null;
    target.mTvIncome = null;
    target.mTvDiamondIncome = null;
    target.mRv = null;
  }
}
