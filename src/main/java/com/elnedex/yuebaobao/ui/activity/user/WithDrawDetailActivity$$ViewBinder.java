/*
 * Connects WithDrawDetailActivity to its layout. bind looks up each view the activity needs by id,
 * casts it to the field's type and stores it, and unbind sets every one of those fields back to
 * null. None of these views gets a click listener, so the screen only displays. Each lookup is
 * required: if the layout lacks an id, bind throws and names the field in its message, which is
 * what the quoted text is for.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class WithDrawDetailActivity$$ViewBinder<T extends WithDrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each line finds and casts in one step. castView throws if the view is not of the field's
    // type, and names the same field in the error.
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mTvWithdrawStatus = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_status, "field 'mTvWithdrawStatus'"), R.id.tv_withdraw_status, "field 'mTvWithdrawStatus'");
    // The four row layouts are bound separately from their value texts further down.
    target.mLayoutWithdrawActual = finder.castView(finder.findRequiredView(source, R.id.layout_withdraw_actual, "field 'mLayoutWithdrawActual'"), R.id.layout_withdraw_actual, "field 'mLayoutWithdrawActual'");
    target.mLayoutWithdrawDiamond = finder.castView(finder.findRequiredView(source, R.id.layout_withdraw_diamond, "field 'mLayoutWithdrawDiamond'"), R.id.layout_withdraw_diamond, "field 'mLayoutWithdrawDiamond'");
    target.mLayoutWithdrawCash = finder.castView(finder.findRequiredView(source, R.id.layout_withdraw_cash, "field 'mLayoutWithdrawCash'"), R.id.layout_withdraw_cash, "field 'mLayoutWithdrawCash'");
    target.mLayoutWithdrawCut = finder.castView(finder.findRequiredView(source, R.id.layout_withdraw_cut, "field 'mLayoutWithdrawCut'"), R.id.layout_withdraw_cut, "field 'mLayoutWithdrawCut'");
    target.mTvWithdrawTime = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_time, "field 'mTvWithdrawTime'"), R.id.tv_withdraw_time, "field 'mTvWithdrawTime'");
    target.mTvWithdrawTotalTip = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_total_tip, "field 'mTvWithdrawTotalTip'"), R.id.tv_withdraw_total_tip, "field 'mTvWithdrawTotalTip'");
    target.mTvWithdrawTotal = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_total, "field 'mTvWithdrawTotal'"), R.id.tv_withdraw_total, "field 'mTvWithdrawTotal'");
    target.mTvWithdrawActualTip = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_actual_tip, "field 'mTvWithdrawActualTip'"), R.id.tv_withdraw_actual_tip, "field 'mTvWithdrawActualTip'");
    target.mTvWithdrawActual = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_actual, "field 'mTvWithdrawActual'"), R.id.tv_withdraw_actual, "field 'mTvWithdrawActual'");
    target.mTvWithdrawCash = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_cash, "field 'mTvWithdrawCash'"), R.id.tv_withdraw_cash, "field 'mTvWithdrawCash'");
    target.mTvWithdrawDiamond = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_diamond, "field 'mTvWithdrawDiamond'"), R.id.tv_withdraw_diamond, "field 'mTvWithdrawDiamond'");
    // This is the last lookup; all fourteen fields are set once bind returns without throwing.
    target.mTvWithdrawCut = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_cut, "field 'mTvWithdrawCut'"), R.id.tv_withdraw_cut, "field 'mTvWithdrawCut'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear every field that bind sets. A field added to bind but left out here would
    // keep its view after unbind.
    target.mLayoutTitle = null;
    target.mTvWithdrawStatus = null;
    target.mLayoutWithdrawActual = null;
    target.mLayoutWithdrawDiamond = null;
    target.mLayoutWithdrawCash = null;
    target.mLayoutWithdrawCut = null;
    target.mTvWithdrawTime = null;
    target.mTvWithdrawTotalTip = null;
    target.mTvWithdrawTotal = null;
    target.mTvWithdrawActualTip = null;
    target.mTvWithdrawActual = null;
    target.mTvWithdrawCash = null;
    target.mTvWithdrawDiamond = null;
    target.mTvWithdrawCut = null;
  }
}
