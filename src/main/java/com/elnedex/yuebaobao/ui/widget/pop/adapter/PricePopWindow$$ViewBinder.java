/*
 * Binds PricePopWindow's views and routes clicks on tv_no, tv_five, tv_eight, tv_multiple and
 * btn_confirm to its single onClick(View), which must tell them apart by the view's id. The two
 * money texts and the discount text are only stored, not made clickable. unbind clears the fields
 * but leaves the click listeners on the views.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PricePopWindow$$ViewBinder<T extends PricePopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names both the field and the method, so an error for a missing view says which
    // binding failed.
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onClick receives tv_no here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'onClick'");
    target.tvFive = finder.castView(view, R.id.tv_five, "field 'tvFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eight, "field 'tvEight' and method 'onClick'");
    target.tvEight = finder.castView(view, R.id.tv_eight, "field 'tvEight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onClick'");
    target.tvMultiple = finder.castView(view, R.id.tv_multiple, "field 'tvMultiple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are lookups only; their click behaviour, if any, is not set here.
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvDisMoney = finder.castView(finder.findRequiredView(source, R.id.tv_dis_money, "field 'tvDisMoney'"), R.id.tv_dis_money, "field 'tvDisMoney'");
    target.tvSelectedDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_selected_discount, "field 'tvSelectedDiscount'"), R.id.tv_selected_discount, "field 'tvSelectedDiscount'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Confirm goes to the same onClick as the four option views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNo = null;
    target.tvFive = null;
    target.tvEight = null;
    target.tvMultiple = null;
    target.tvMoney = null;
    target.tvDisMoney = null;
    target.tvSelectedDiscount = null;
    target.btnConfirm = null;
  }
}
