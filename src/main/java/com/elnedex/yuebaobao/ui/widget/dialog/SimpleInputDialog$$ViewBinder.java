/*
 * Binds a SimpleInputDialog's input field, tv_shift_to view and ll_shift_to layout to its fields,
 * and wires tv_shift_to's taps, debounced, to the dialog's onClick(View). It reuses
 * ShiftToInputDialog's ids minus the title, and unbind nulls all three fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SimpleInputDialog$$ViewBinder<T extends SimpleInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mEtInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'"), R.id.et_input, "field 'mEtInput'");
    // A layout without tv_shift_to makes findRequiredView throw here, before any listener is set.
    view = finder.findRequiredView(source, R.id.tv_shift_to, "field 'mTvShiftTo' and method 'onClick'");
    target.mTvShiftTo = finder.castView(view, R.id.tv_shift_to, "field 'mTvShiftTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlinShiftTo = finder.castView(finder.findRequiredView(source, R.id.ll_shift_to, "field 'mLlinShiftTo'"), R.id.ll_shift_to, "field 'mLlinShiftTo'");
  }

  @Override
  public void unbind(T target) {
    target.mEtInput = null;
    target.mTvShiftTo = null;
    target.mLlinShiftTo = null;
  }
}
