/*
 * Fills ten view fields of a ChatRoomApplyListAdapter row holder from the row layout by id, and
 * nulls the same ten fields on unbind so the holder no longer keeps the views. bind and unbind
 * must list the same fields: a field added to only one of them either stays set after unbind or
 * stays null after bind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomApplyListAdapter$ViewHolder$$ViewBinder<T extends ChatRoomApplyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing id stops bind with an error naming the field, and a view
    // of the wrong class fails in castView. The order of the lookups does not change the result.
    target.mTvReceiveOrderTag = finder.castView(finder.findRequiredView(source, R.id.tv_receive_order_tag, "field 'mTvReceiveOrderTag'"), R.id.tv_receive_order_tag, "field 'mTvReceiveOrderTag'");
    target.mIvHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'"), R.id.iv_head, "field 'mIvHead'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvSexAndAge = finder.castView(finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'"), R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
    target.mTvVipLevel = finder.castView(finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.rlItem = finder.castView(finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'"), R.id.rl_item, "field 'rlItem'");
    target.mTvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'"), R.id.tv_state, "field 'mTvState'");
    target.mTvSeatNum = finder.castView(finder.findRequiredView(source, R.id.tv_seat_num, "field 'mTvSeatNum'"), R.id.tv_seat_num, "field 'mTvSeatNum'");
    target.mIvSeatSelect = finder.castView(finder.findRequiredView(source, R.id.iv_seat_select, "field 'mIvSeatSelect'"), R.id.iv_seat_select, "field 'mIvSeatSelect'");
    target.mLlAttestation = finder.castView(finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'"), R.id.ll_attestation, "field 'mLlAttestation'");
  }

  @Override
  public void unbind(T target) {
    // Unbind only drops the references; it leaves listeners and view state alone, and calling it
    // twice has the same effect as calling it once.
    target.mTvReceiveOrderTag = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvSexAndAge = null;
    target.mTvVipLevel = null;
    target.rlItem = null;
    target.mTvState = null;
    target.mTvSeatNum = null;
    target.mIvSeatSelect = null;
    target.mLlAttestation = null;
  }
}
