/*
 * Binds a MeBalanceFragment's balance texts, the WeChat and Alipay payment rows with their
 * check-box images, the recharge button, the grid, the balance row and the custom-amount input
 * into its fields. Four of these views send taps to the fragment's single onClick(View): the two
 * payment rows, the recharge button and the balance row. onClick has to tell them apart by the
 * view it is given. unbind nulls all ten fields.
 */
package com.elnedex.yuebaobao.ui.fragment.recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MeBalanceFragment$$ViewBinder<T extends MeBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvMyBalance = finder.castView(finder.findRequiredView(source, R.id.tv_my_balance, "field 'tvMyBalance'"), R.id.tv_my_balance, "field 'tvMyBalance'");
    target.tvMyBalanceTip = finder.castView(finder.findRequiredView(source, R.id.tv_my_balance_tip, "field 'tvMyBalanceTip'"), R.id.tv_my_balance_tip, "field 'tvMyBalanceTip'");
    // The row, not its check-box image, gets the listener; the image is bound as a plain field.
    view = finder.findRequiredView(source, R.id.layout_pay_wechat, "field 'layoutPayWechat' and method 'onClick'");
    target.layoutPayWechat = finder.castView(view, R.id.layout_pay_wechat, "field 'layoutPayWechat'");
    // ButterKnife's debounced listeners share one enabled flag, so a tap on any of the four is
    // dropped while another debounced tap is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCheckBoxWechat = finder.castView(finder.findRequiredView(source, R.id.iv_check_box_wechat, "field 'ivCheckBoxWechat'"), R.id.iv_check_box_wechat, "field 'ivCheckBoxWechat'");
    view = finder.findRequiredView(source, R.id.layout_pay_alipay, "field 'layoutPayAlipay' and method 'onClick'");
    target.layoutPayAlipay = finder.castView(view, R.id.layout_pay_alipay, "field 'layoutPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCheckBoxAli = finder.castView(finder.findRequiredView(source, R.id.iv_check_box_ali, "field 'ivCheckBoxAli'"), R.id.iv_check_box_ali, "field 'ivCheckBoxAli'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGv = finder.castView(finder.findRequiredView(source, R.id.gv, "field 'mGv'"), R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance' and method 'onClick'");
    target.mLlBalance = finder.castView(view, R.id.ll_balance, "field 'mLlBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and, like every other lookup, required; a layout without this id fails bind after
    // the earlier fields are already set.
    target.mEtCustomMoney = finder.castView(finder.findRequiredView(source, R.id.et_custom_money, "field 'mEtCustomMoney'"), R.id.et_custom_money, "field 'mEtCustomMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvMyBalance = null;
    target.tvMyBalanceTip = null;
    target.layoutPayWechat = null;
    target.ivCheckBoxWechat = null;
    target.layoutPayAlipay = null;
    target.ivCheckBoxAli = null;
    target.btnRecharge = null;
    target.mGv = null;
    target.mLlBalance = null;
    target.mEtCustomMoney = null;
  }
}
