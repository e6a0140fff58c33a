/*
 * Binds the five views of an OnlinePeopleAdapter row holder: avatar, name, VIP level, sex/age view
 * and attestation row. unbind nulls them again, so the holder stops referencing its row.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OnlinePeopleAdapter$ViewHolder$$ViewBinder<T extends OnlinePeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id in the row view given as source and cast to its field's type. A
    // view missing from the row layout fails here, with the quoted field name.
    target.mIvHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvVipLevel = finder.castView(finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mVSexAge = finder.castView(finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
    target.mLlAttestation = finder.castView(finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'"), R.id.ll_attestation, "field 'mLlAttestation'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvName = null;
    target.mTvVipLevel = null;
    target.mVSexAge = null;
    target.mLlAttestation = null;
  }
}
