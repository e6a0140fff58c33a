/*
 * Connects ScoreSignFragment to its layout: five views are looked up by id and cast into the
 * fragment's fields. Two of them, the sign button and the rules layout, forward clicks to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. unbind nulls the five fields; the
 * rules layout has no field, so there is nothing to clear for it.
 */
package com.elnedex.yuebaobao.ui.fragment.discover;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.ScoreSignDayView;

public class ScoreSignFragment$$ViewBinder<T extends ScoreSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score_sign_continue_day, "field 'mTvScoreSignContinueDay'");
    target.mTvScoreSignContinueDay = finder.castView(view, R.id.tv_score_sign_continue_day, "field 'mTvScoreSignContinueDay'");
    view = finder.findRequiredView(source, R.id.layout_score_sign_continue_day, "field 'mLayoutScoreSignContinueDay'");
    target.mLayoutScoreSignContinueDay = finder.castView(view, R.id.layout_score_sign_continue_day, "field 'mLayoutScoreSignContinueDay'");
    view = finder.findRequiredView(source, R.id.tv_score_balance, "field 'mTvScoreBalance'");
    target.mTvScoreBalance = finder.castView(view, R.id.tv_score_balance, "field 'mTvScoreBalance'");
    view = finder.findRequiredView(source, R.id.ss_dv, "field 'mSsDv'");
    target.mSsDv = finder.castView(view, R.id.ss_dv, "field 'mSsDv'");
    // The sign button is both a field and a click source, so one lookup serves both, and the
    // description string names both uses for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onViewClicked'");
    target.mBtnSign = finder.castView(view, R.id.btn_sign, "field 'mBtnSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the click listener and not stored anywhere, which is why unbind
    // leaves it out.
    view = finder.findRequiredView(source, R.id.layout_sign_role, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvScoreSignContinueDay = null;
    target.mLayoutScoreSignContinueDay = null;
    target.mTvScoreBalance = null;
    target.mSsDv = null;
    target.mBtnSign = null;
  }
}
