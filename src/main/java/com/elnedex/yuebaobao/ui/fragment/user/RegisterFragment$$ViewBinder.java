/*
 * Connects RegisterFragment's annotated fields to views in its inflated layout and sends clicks on
 * five of them to its single onClick method. bind looks up each id in source through the Finder,
 * casts the view to the field's declared type and stores it on the target. unbind clears the same
 * eight fields so the fragment stops holding views once they are torn down. RegisterFragment
 * reaches both through ButterKnife.bind in createView and ButterKnife.unbind in onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView fails with the quoted
    // description if the id is missing from the layout, so a renamed layout id breaks here at bind
    // time rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mEtValidateCode'");
    target.mEtValidateCode = finder.castView(view, R.id.et_validate_code, "field 'mEtValidateCode'");
    view = finder.findRequiredView(source, R.id.tv_get_validate, "field 'mTvGetValidate' and method 'onClick'");
    target.mTvGetValidate = finder.castView(view, R.id.tv_get_validate, "field 'mTvGetValidate'");
    // Debouncing drops rapid repeat taps, so one press cannot, for example, send two code
    // requests; every listener forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree_argument, "field 'mTvAgreeArgument' and method 'onClick'");
    target.mTvAgreeArgument = finder.castView(view, R.id.tv_agree_argument, "field 'mTvAgreeArgument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_argument, "field 'mTvRegisterArgument' and method 'onClick'");
    target.mTvRegisterArgument = finder.castView(view, R.id.tv_register_argument, "field 'mTvRegisterArgument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_register, "field 'mLayoutRegister' and method 'onClick'");
    target.mLayoutRegister = finder.castView(view, R.id.layout_register, "field 'mLayoutRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still reference
    // target.
    target.mEtPhone = null;
    target.mEtValidateCode = null;
    target.mTvGetValidate = null;
    target.mEtPassword = null;
    target.mTvRegister = null;
    target.mTvAgreeArgument = null;
    target.mTvRegisterArgument = null;
    target.mLayoutRegister = null;
  }
}
