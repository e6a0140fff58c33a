/*
 * Wires QChatPayDialog's annotated fields and click handler to its inflated layout. bind looks up
 * each id under source, casts the view to the field's declared type and stores it on target. Seven
 * of these views also get a click listener that forwards to target.onClick, whose switch then
 * decides by view id. unbind sets every stored field back to null so the dialog stops referencing
 * the views, but the listeners stay on the views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class QChatPayDialog$$ViewBinder<T extends QChatPayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, quoting the field or method name from its message argument, when an
    // id is missing under source. So every id here must exist in the bound layout.
    View view;
    // The local view is reused for every lookup; castView checks the found view against the
    // field's type before it is assigned.
    view = finder.findRequiredView(source, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    target.mIvCheckBoxWechat = finder.castView(view, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
    view = finder.findRequiredView(source, R.id.layout_pay_wechat, "field 'mLayoutPayWechat' and method 'onClick'");
    target.mLayoutPayWechat = finder.castView(view, R.id.layout_pay_wechat, "field 'mLayoutPayWechat'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    target.mIvCheckBoxAli = finder.castView(view, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
    view = finder.findRequiredView(source, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay' and method 'onClick'");
    target.mLayoutPayAlipay = finder.castView(view, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon, amount text and checkbox of the balance row are only displayed; only the row
    // layout below takes clicks.
    view = finder.findRequiredView(source, R.id.tv_recharge_enough_icon, "field 'mTvRechargeEnoughIcon'");
    target.mTvRechargeEnoughIcon = finder.castView(view, R.id.tv_recharge_enough_icon, "field 'mTvRechargeEnoughIcon'");
    view = finder.findRequiredView(source, R.id.tv_recharge_enough, "field 'mTvRechargeEnough'");
    target.mTvRechargeEnough = finder.castView(view, R.id.tv_recharge_enough, "field 'mTvRechargeEnough'");
    view = finder.findRequiredView(source, R.id.iv_check_box_recharge_enough, "field 'mIvCheckBoxRechargeEnough'");
    target.mIvCheckBoxRechargeEnough = finder.castView(view, R.id.iv_check_box_recharge_enough, "field 'mIvCheckBoxRechargeEnough'");
    view = finder.findRequiredView(source, R.id.layout_pay_recharge_enough, "field 'mLayoutPayRechargeEnough' and method 'onClick'");
    target.mLayoutPayRechargeEnough = finder.castView(view, R.id.layout_pay_recharge_enough, "field 'mLayoutPayRechargeEnough'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qchat_dialog_pay, "field 'mBtnQchatDialogPay' and method 'onClick'");
    target.mBtnQchatDialogPay = finder.castView(view, R.id.btn_qchat_dialog_pay, "field 'mBtnQchatDialogPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The duration checkboxes and price labels get no click listener here; QChatPayDialog attaches
    // its own checked-change listeners after binding.
    view = finder.findRequiredView(source, R.id.cb_chat_15, "field 'mCbChat15'");
    target.mCbChat15 = finder.castView(view, R.id.cb_chat_15, "field 'mCbChat15'");
    view = finder.findRequiredView(source, R.id.tv_price_15, "field 'mTvPrice15'");
    target.mTvPrice15 = finder.castView(view, R.id.tv_price_15, "field 'mTvPrice15'");
    view = finder.findRequiredView(source, R.id.cb_chat_30, "field 'mCbChat30'");
    target.mCbChat30 = finder.castView(view, R.id.cb_chat_30, "field 'mCbChat30'");
    view = finder.findRequiredView(source, R.id.tv_price_30, "field 'mTvPrice30'");
    target.mTvPrice30 = finder.castView(view, R.id.tv_price_30, "field 'mTvPrice30'");
    view = finder.findRequiredView(source, R.id.cb_chat_60, "field 'mCbChat60'");
    target.mCbChat60 = finder.castView(view, R.id.cb_chat_60, "field 'mCbChat60'");
    view = finder.findRequiredView(source, R.id.tv_price_60, "field 'mTvPrice60'");
    target.mTvPrice60 = finder.castView(view, R.id.tv_price_60, "field 'mTvPrice60'");
    view = finder.findRequiredView(source, R.id.ll_outside, "field 'mLlOutside' and method 'onClick'");
    target.mLlOutside = finder.castView(view, R.id.ll_outside, "field 'mLlOutside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // card_content gets a listener too, even though onClick has no case for its id.
    view = finder.findRequiredView(source, R.id.card_content, "field 'mCardContent' and method 'onClick'");
    target.mCardContent = finder.castView(view, R.id.card_content, "field 'mCardContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_close is looked up only to attach the listener. It has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvCheckBoxWechat = null;
    target.mLayoutPayWechat = null;
    target.mIvCheckBoxAli = null;
    target.mLayoutPayAlipay = null;
    target.mTvRechargeEnoughIcon = null;
    target.mTvRechargeEnough = null;
    target.mIvCheckBoxRechargeEnough = null;
    target.mLayoutPayRechargeEnough = null;
    target.mBtnQchatDialogPay = null;
    target.mCbChat15 = null;
    target.mTvPrice15 = null;
    target.mCbChat30 = null;
    target.mTvPrice30 = null;
    target.mCbChat60 = null;
    target.mTvPrice60 = null;
    target.mLlOutside = null;
    target.mCardContent = null;
  }
}
