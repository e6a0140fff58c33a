/*
 * Binds ForgetPasswordActivity's title bar, phone field, code field, both password fields and the
 * get-code label for ButterKnife. It routes clicks on the get-code label and the submit button to
 * the activity's onClick, which switches on the view id. unbind clears the six fields, and the
 * listeners stay on the views.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'");
    target.mEtValidateCode = finder.castView(view, R.id.et_validate_code, "field 'mEtValidateCode'");
    view = finder.findRequiredView(source, R.id.tv_get_validate, "field 'mTvGetValidate' and method 'onClick'");
    // mTvGetValidate is both a field and a click target because the activity disables it and
    // rewrites its text during the countdown.
    target.mTvGetValidate = finder.castView(view, R.id.tv_get_validate, "field 'mTvGetValidate'");
    // Debouncing drops a second tap that arrives right after the first, so one tap sends one code
    // request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'mEtPasswordAgain'");
    target.mEtPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'mEtPasswordAgain'");
    // Submit has no field; only its listener is set, and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mEtPhone = null;
    target.mEtValidateCode = null;
    target.mTvGetValidate = null;
    target.mEtPassword = null;
    target.mEtPasswordAgain = null;
  }
}
