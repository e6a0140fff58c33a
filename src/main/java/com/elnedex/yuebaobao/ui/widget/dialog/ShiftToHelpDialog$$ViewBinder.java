/*
 * Binds a ShiftToHelpDialog's views to its fields and sends taps on the cancel, confirm and
 * ll_is_message views to the dialog's one onClick(View). That method tells the three apart only by
 * the view it receives. bind needs the layout already in place, because findRequiredView throws
 * for any id it cannot find. unbind clears the same six fields, so the dialog no longer holds the
 * views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ShiftToHelpDialog$$ViewBinder<T extends ShiftToHelpDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mIvHelp = finder.castView(finder.findRequiredView(source, R.id.iv_help, "field 'mIvHelp'"), R.id.iv_help, "field 'mIvHelp'");
    // The view is looked up once and used for both the field and the listener. The quoted
    // description names both, so a missing id reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // A DebouncingOnClickListener drops any tap that arrives before the previous debounced tap's
    // main-loop pass has finished. This holds across views, so a fast cancel-then-confirm reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleName = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'"), R.id.tv_title_name, "field 'mTvTitleName'");
    // Unlike the other two, this clickable view is a layout and not a text, yet it shares the same
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_is_message, "field 'mLlIsMessage' and method 'onClick'");
    target.mLlIsMessage = finder.castView(view, R.id.ll_is_message, "field 'mLlIsMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDescribe = finder.castView(finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'"), R.id.tv_describe, "field 'mTvDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHelp = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mTvTitleName = null;
    target.mLlIsMessage = null;
    target.mTvDescribe = null;
  }
}
