/*
 * Binds a RedEnvelopeDetailPop's envelope image, head image, money, direction, nickname and unit
 * views to its fields. None of them gets a listener, so the pop only receives views to fill. bind
 * throws if any of the six ids is missing; unbind nulls all six fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class RedEnvelopeDetailPop$$ViewBinder<T extends RedEnvelopeDetailPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView throws if iv_red_envelope is not of the field's declared type.
    target.mIvRedEnvelope = finder.castView(finder.findRequiredView(source, R.id.iv_red_envelope, "field 'mIvRedEnvelope'"), R.id.iv_red_envelope, "field 'mIvRedEnvelope'");
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvRedEnvelopeMoney = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_money, "field 'mTvRedEnvelopeMoney'"), R.id.tv_red_envelope_money, "field 'mTvRedEnvelopeMoney'");
    target.mTvRedEnvelopeDirect = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_direct, "field 'mTvRedEnvelopeDirect'"), R.id.tv_red_envelope_direct, "field 'mTvRedEnvelopeDirect'");
    // The nickname sits among the money views; it is bound the same way, with no listener.
    target.mTvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvRedEnvelopeUnit = finder.castView(finder.findRequiredView(source, R.id.tv_red_envelope_unit, "field 'mTvRedEnvelopeUnit'"), R.id.tv_red_envelope_unit, "field 'mTvRedEnvelopeUnit'");
  }

  /**
   * Nulls each field so the pop no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.mIvRedEnvelope = null;
    target.mIvHeadView = null;
    target.mTvRedEnvelopeMoney = null;
    target.mTvRedEnvelopeDirect = null;
    target.mTvNickName = null;
    target.mTvRedEnvelopeUnit = null;
  }
}
