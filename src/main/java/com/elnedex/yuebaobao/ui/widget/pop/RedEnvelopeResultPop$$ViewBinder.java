/*
 * Binds a RedEnvelopeResultPop's title, result text, grab button, tip text and close icon to its
 * fields. Only the grab button gets a listener, and it calls the pop's no-argument
 * onViewClicked(). bind throws on any missing id; unbind nulls all five fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class RedEnvelopeResultPop$$ViewBinder<T extends RedEnvelopeResultPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRedEnvelopeResult = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_result, "field 'mTvRedEnvelopeResult'"), R.id.tv_red_envelope_result, "field 'mTvRedEnvelopeResult'");
    // The description names both the field and the method, so a missing button reports both in the
    // error.
    view = finder.findRequiredView(source, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab' and method 'onViewClicked'");
    target.mBtnRedEnvelopeGrab = finder.castView(view, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, so this is the only tap it can stand for.
        target.onViewClicked();
      }
    });
    target.mTvRedEnvelopeTip = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'"), R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'");
    // mIvClose is bound without a listener, so no tap on it reaches onViewClicked from here.
    target.mIvClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
  }

  /**
   * Clears the five fields; the grab listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRedEnvelopeResult = null;
    target.mBtnRedEnvelopeGrab = null;
    target.mTvRedEnvelopeTip = null;
    target.mIvClose = null;
  }
}
