/*
 * Connects WithdrawActivity to its layout and routes its taps. Every required view is found by id,
 * cast and stored in the activity's field. mTvWithdrawCutAsk, mBtnCommit, mTvWithdrawAgreement,
 * mTvDiamondToRmbAsk and mIvDiamondAskIncome all call the activity's one onClick, which must tell
 * them apart by view id. unbind clears all seventeen fields. A missing id or a view of the wrong
 * type makes bind throw, with the quoted field name in the message.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views without a click handler are found and cast in a single expression. Views with a
    // handler keep the found view in view so that a listener can be set on it.
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mEtAccountNum = finder.castView(finder.findRequiredView(source, R.id.et_account_num, "field 'mEtAccountNum'"), R.id.et_account_num, "field 'mEtAccountNum'");
    // The quoted text names both the field and onClick, so an error points at both uses of this
    // id.
    view = finder.findRequiredView(source, R.id.tv_withdraw_cut_ask, "field 'mTvWithdrawCutAsk' and method 'onClick'");
    target.mTvWithdrawCutAsk = finder.castView(view, R.id.tv_withdraw_cut_ask, "field 'mTvWithdrawCutAsk'");
    // The debouncing listener lets only one click through while another is pending, so a fast
    // double tap on these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvActualResult = finder.castView(finder.findRequiredView(source, R.id.tv_actual_result, "field 'mTvActualResult'"), R.id.tv_actual_result, "field 'mTvActualResult'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWithdrawTip = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_tip, "field 'mTvWithdrawTip'"), R.id.tv_withdraw_tip, "field 'mTvWithdrawTip'");
    target.mTvWithdrawMaxLine = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_max_line, "field 'mTvWithdrawMaxLine'"), R.id.tv_withdraw_max_line, "field 'mTvWithdrawMaxLine'");
    target.mTvCanWithdrawMin = finder.castView(finder.findRequiredView(source, R.id.tv_can_withdraw_min, "field 'mTvCanWithdrawMin'"), R.id.tv_can_withdraw_min, "field 'mTvCanWithdrawMin'");
    target.mTvWithdrawCutTip = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_cut_tip, "field 'mTvWithdrawCutTip'"), R.id.tv_withdraw_cut_tip, "field 'mTvWithdrawCutTip'");
    target.mTvMaxWithdraw = finder.castView(finder.findRequiredView(source, R.id.tv_max_withdraw, "field 'mTvMaxWithdraw'"), R.id.tv_max_withdraw, "field 'mTvMaxWithdraw'");
    target.mTvAccountName = finder.castView(finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'"), R.id.tv_account_name, "field 'mTvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_agreement, "field 'mTvWithdrawAgreement' and method 'onClick'");
    target.mTvWithdrawAgreement = finder.castView(view, R.id.tv_withdraw_agreement, "field 'mTvWithdrawAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAccountNumDiamond = finder.castView(finder.findRequiredView(source, R.id.et_account_num_diamond, "field 'mEtAccountNumDiamond'"), R.id.et_account_num_diamond, "field 'mEtAccountNumDiamond'");
    view = finder.findRequiredView(source, R.id.tv_diamond_to_rmb_ask, "field 'mTvDiamondToRmbAsk' and method 'onClick'");
    target.mTvDiamondToRmbAsk = finder.castView(view, R.id.tv_diamond_to_rmb_ask, "field 'mTvDiamondToRmbAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMaxWithdrawDiamond = finder.castView(finder.findRequiredView(source, R.id.tv_max_withdraw_diamond, "field 'mTvMaxWithdrawDiamond'"), R.id.tv_max_withdraw_diamond, "field 'mTvMaxWithdrawDiamond'");
    // This is an image view, yet it shares onClick with the text and button views; onClick
    // receives the tapped view as a plain View.
    view = finder.findRequiredView(source, R.id.iv_diamond_ask_income, "field 'mIvDiamondAskIncome' and method 'onClick'");
    target.mIvDiamondAskIncome = finder.castView(view, R.id.iv_diamond_ask_income, "field 'mIvDiamondAskIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last field set; bind only completes once all seventeen lookups succeed.
    target.mTvMaxWithdrawTotal = finder.castView(finder.findRequiredView(source, R.id.tv_max_withdraw_total, "field 'mTvMaxWithdrawTotal'"), R.id.tv_max_withdraw_total, "field 'mTvMaxWithdrawTotal'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay set on the views and still hold the target
    // they captured.
    target.mLayoutTitle = null;
    target.mEtAccountNum = null;
    target.mTvWithdrawCutAsk = null;
    target.mTvActualResult = null;
    target.mBtnCommit = null;
    target.mTvWithdrawTip = null;
    target.mTvWithdrawMaxLine = null;
    target.mTvCanWithdrawMin = null;
    target.mTvWithdrawCutTip = null;
    target.mTvMaxWithdraw = null;
    target.mTvAccountName = null;
    target.mTvWithdrawAgreement = null;
    target.mEtAccountNumDiamond = null;
    target.mTvDiamondToRmbAsk = null;
    target.mTvMaxWithdrawDiamond = null;
    target.mIvDiamondAskIncome = null;
    target.mTvMaxWithdrawTotal = null;
  }
}
