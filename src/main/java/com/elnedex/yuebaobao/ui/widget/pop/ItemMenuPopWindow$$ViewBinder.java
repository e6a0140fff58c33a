/*
 * Binds an ItemMenuPopWindow's list view and cancel text to its fields, and wires the cancel tap,
 * debounced, to the window's onClick(). unbind nulls both fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ItemMenuPopWindow$$ViewBinder<T extends ItemMenuPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mLv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'mLv'"), R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the window gets no view here, unlike the other
        // binders, which pass the tapped view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
    target.mTvCancel = null;
  }
}
