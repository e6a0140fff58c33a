/*
 * Binds the WeChat and Alipay checkbox images and payment rows of the dialog. Taps on either row
 * go to the dialog's single onClick, which receives the tapped row view and must tell the rows
 * apart itself.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class JsPayOrderDialog$$ViewBinder<T extends JsPayOrderDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvCheckBoxWechat = finder.castView(finder.findRequiredView(source, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'"), R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    view = finder.findRequiredView(source, R.id.layout_pay_wechat, "field 'mLayoutPayWechat' and method 'onClick'");
    target.mLayoutPayWechat = finder.castView(view, R.id.layout_pay_wechat, "field 'mLayoutPayWechat'");
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap reaches onClick once. The flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCheckBoxAli = finder.castView(finder.findRequiredView(source, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'"), R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    view = finder.findRequiredView(source, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay' and method 'onClick'");
    target.mLayoutPayAlipay = finder.castView(view, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mIvCheckBoxWechat = null;
    target.mLayoutPayWechat = null;
    target.mIvCheckBoxAli = null;
    target.mLayoutPayAlipay = null;
  }
}
