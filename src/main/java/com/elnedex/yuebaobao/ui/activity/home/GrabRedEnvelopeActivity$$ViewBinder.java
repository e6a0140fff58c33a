/*
 * Binds GrabRedEnvelopeActivity's views into twelve fields: the title, head image, nickname and
 * description, the minute and second countdown texts with the colon image between them, the grab
 * button, the countdown title image, the tip text, the nothing-description image and the center
 * layout. Each view is looked up by id in source and cast to its field's type, so a missing id or
 * a mismatched view type fails bind. Only the grab button gets a click handler, which calls
 * onViewClicked. unbind clears all twelve fields.
 */
package com.elnedex.yuebaobao.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class GrabRedEnvelopeActivity$$ViewBinder<T extends GrabRedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast happen in one expression per field; view is used only for the button, which
    // also needs a listener.
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvDescription = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
    target.mIvTimeColon = finder.castView(finder.findRequiredView(source, R.id.iv_time_colon, "field 'mIvTimeColon'"), R.id.iv_time_colon, "field 'mIvTimeColon'");
    target.mTvRedEnvelopeMinute = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_minute, "field 'mTvRedEnvelopeMinute'"), R.id.tv_red_envelope_minute, "field 'mTvRedEnvelopeMinute'");
    target.mTvRedEnvelopeSecond = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_second, "field 'mTvRedEnvelopeSecond'"), R.id.tv_red_envelope_second, "field 'mTvRedEnvelopeSecond'");
    // The lookup is kept in view because it is used twice: it is cast into mBtnRedEnvelopeGrab and
    // then given the click listener.
    view = finder.findRequiredView(source, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab' and method 'onViewClicked'");
    target.mBtnRedEnvelopeGrab = finder.castView(view, R.id.btn_red_envelope_grab, "field 'mBtnRedEnvelopeGrab'");
    // Debounced, so rapid repeated taps on the grab button reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvRedEnvelopeCountDownTitle = finder.castView(finder.findRequiredView(source, R.id.iv_red_envelope_count_down_title, "field 'mIvRedEnvelopeCountDownTitle'"), R.id.iv_red_envelope_count_down_title, "field 'mIvRedEnvelopeCountDownTitle'");
    target.mTvRedEnvelopeTip = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'"), R.id.tv_red_envelope_tip, "field 'mTvRedEnvelopeTip'");
    target.mIvRedEnvelopeNothingDescription = finder.castView(finder.findRequiredView(source, R.id.iv_red_envelope_nothing_description, "field 'mIvRedEnvelopeNothingDescription'"), R.id.iv_red_envelope_nothing_description, "field 'mIvRedEnvelopeNothingDescription'");
    target.mLayoutRedEnvelopeCenter = finder.castView(finder.findRequiredView(source, R.id.layout_red_envelope_center, "field 'mLayoutRedEnvelopeCenter'"), R.id.layout_red_envelope_center, "field 'mLayoutRedEnvelopeCenter'");
  }

  /**
   * Nulls every field bound above, in bind order; the grab button keeps its listener on the view.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mTvDescription = null;
    target.mIvTimeColon = null;
    target.mTvRedEnvelopeMinute = null;
    target.mTvRedEnvelopeSecond = null;
    target.mBtnRedEnvelopeGrab = null;
    target.mIvRedEnvelopeCountDownTitle = null;
    target.mTvRedEnvelopeTip = null;
    target.mIvRedEnvelopeNothingDescription = null;
    target.mLayoutRedEnvelopeCenter = null;
  }
}
