/*
 * Binds the identity-verification form's title bar, name and ID inputs, three photo slots and
 * submit button to fields of IDAuthActivity. Taps on the photos and the button all go to the
 * activity's single onClick, which tells them apart by view id. unbind clears the same seven
 * fields.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class IDAuthActivity$$ViewBinder<T extends IDAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description if the id is absent, so a layout
    // that drops one of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber'");
    target.mEtIdNumber = finder.castView(view, R.id.et_id_number, "field 'mEtIdNumber'");
    // The same local variable is reused for every lookup, so each listener has to be attached
    // before the next lookup reassigns it.
    view = finder.findRequiredView(source, R.id.iv_front, "field 'mIvFront' and method 'onClick'");
    target.mIvFront = finder.castView(view, R.id.iv_front, "field 'mIvFront'");
    // Each clickable view gets its own debouncing listener, but all of them call the same
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_handheld, "field 'mIvHandheld' and method 'onClick'");
    target.mIvHandheld = finder.castView(view, R.id.iv_handheld, "field 'mIvHandheld'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the references held by the activity are dropped.
    target.mLayoutTitle = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mIvFront = null;
    target.mIvBack = null;
    target.mIvHandheld = null;
    target.mBtnSubmit = null;
  }
}
