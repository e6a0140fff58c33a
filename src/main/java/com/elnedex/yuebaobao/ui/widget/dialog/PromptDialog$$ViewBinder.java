/*
 * Binds the prompt dialog's voice-record views: second counter, circle, record control, tip text,
 * recovery and send actions, and the record layout. The record control, recovery and send views
 * all call the dialog's one onClick with the tapped view, so the handler tells them apart by that
 * view.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PromptDialog$$ViewBinder<T extends PromptDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id, or a type that doesn't fit the field, fails with the
    // quoted field name in the message.
    target.mTvSecond = finder.castView(finder.findRequiredView(source, R.id.tv_second, "field 'mTvSecond'"), R.id.tv_second, "field 'mTvSecond'");
    target.mVCircle = finder.castView(finder.findRequiredView(source, R.id.v_circle, "field 'mVCircle'"), R.id.v_circle, "field 'mVCircle'");
    view = finder.findRequiredView(source, R.id.iv_voice_record_control, "field 'mIvVoiceRecordControl' and method 'onClick'");
    target.mIvVoiceRecordControl = finder.castView(view, R.id.iv_voice_record_control, "field 'mIvVoiceRecordControl'");
    // Debounced: further clicks are ignored until the listener's posted re-enable runs, and this
    // holds across all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVoiceRecordTip = finder.castView(finder.findRequiredView(source, R.id.tv_voice_record_tip, "field 'mTvVoiceRecordTip'"), R.id.tv_voice_record_tip, "field 'mTvVoiceRecordTip'");
    view = finder.findRequiredView(source, R.id.tv_voice_record_recovery, "field 'mTvVoiceRecordRecovery' and method 'onClick'");
    target.mTvVoiceRecordRecovery = finder.castView(view, R.id.tv_voice_record_recovery, "field 'mTvVoiceRecordRecovery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voice_record_send, "field 'mTvVoiceRecordSend' and method 'onClick'");
    target.mTvVoiceRecordSend = finder.castView(view, R.id.tv_voice_record_send, "field 'mTvVoiceRecordSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutRecord = finder.castView(finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'"), R.id.layout_record, "field 'mLayoutRecord'");
  }

  @Override
  public void unbind(T target) {
    target.mTvSecond = null;
    target.mVCircle = null;
    target.mIvVoiceRecordControl = null;
    target.mTvVoiceRecordTip = null;
    target.mTvVoiceRecordRecovery = null;
    target.mTvVoiceRecordSend = null;
    target.mLayoutRecord = null;
  }
}
