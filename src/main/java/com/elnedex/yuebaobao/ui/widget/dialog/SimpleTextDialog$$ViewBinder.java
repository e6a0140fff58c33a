/*
 * Binds a SimpleTextDialog's title, image, content, cancel and sure texts, divider and close image
 * to its fields. Only cancel and sure are given debounced listeners that both call the dialog's
 * onClick(View), which tells them apart by the view passed in. Every id must be present or bind
 * throws. unbind nulls all seven fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class SimpleTextDialog$$ViewBinder<T extends SimpleTextDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    // castView throws if the view found under iv_image is not of the field's declared type.
    target.mIvImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the cancel view's onClick, so a quick tap on both sends only the first one through.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVDivider = finder.castView(finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'"), R.id.v_divider, "field 'mVDivider'");
    // mIvClose gets no listener in this binder, so no tap on it reaches onClick from here.
    target.mIvClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mVDivider = null;
    target.mIvClose = null;
  }
}
