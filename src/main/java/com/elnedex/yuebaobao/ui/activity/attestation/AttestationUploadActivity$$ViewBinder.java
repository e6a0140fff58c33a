/*
 * Connects an AttestationUploadActivity to its layout. Each of eight required views is found under
 * source, cast to its field's type and stored on target. Four of them (photo, voice, one-yuan
 * explanation link, submit) also send debounced clicks to target.onClick, which switches on the
 * view id. unbind nulls every field and leaves the listeners in place.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class AttestationUploadActivity$$ViewBinder<T extends AttestationUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
    target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
    view = finder.findRequiredView(source, R.id.tv_apply_tip, "field 'mTvApplyTip'");
    target.mTvApplyTip = finder.castView(view, R.id.tv_apply_tip, "field 'mTvApplyTip'");
    // The same found view serves as both field and click source, so its description names both,
    // and a failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.iv_skill_image, "field 'mIvSkillImage' and method 'onClick'");
    target.mIvSkillImage = finder.castView(view, R.id.iv_skill_image, "field 'mIvSkillImage'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onClick'");
    target.mTvVoice = finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'");
    target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'");
    view = finder.findRequiredView(source, R.id.tv_unitary_explain, "field 'mTvUnitaryExplain' and method 'onClick'");
    target.mTvUnitaryExplain = finder.castView(view, R.id.tv_unitary_explain, "field 'mTvUnitaryExplain'");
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
    // Must mirror the field list in bind; a field added there but not here keeps its view
    // referenced after unbind.
    target.mLayoutTitle = null;
    target.mTvSkillName = null;
    target.mTvApplyTip = null;
    target.mIvSkillImage = null;
    target.mTvVoice = null;
    target.mEtDescription = null;
    target.mTvUnitaryExplain = null;
    target.mBtnSubmit = null;
  }
}
