/*
 * Binds an InvitatFriendPopWindow's image, close icon and save text to its fields. Both clickable
 * views get debounced listeners that call the window's onClick(View), so the window tells close
 * from save by the view it receives. unbind nulls all three fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class InvitatFriendPopWindow$$ViewBinder<T extends InvitatFriendPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    // The close icon and save text share onClick, so a quick tap on both passes only the first.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing tv_save makes bind throw after the close listener is already set.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvImage = null;
    target.mIvClose = null;
    target.mTvSave = null;
  }
}
