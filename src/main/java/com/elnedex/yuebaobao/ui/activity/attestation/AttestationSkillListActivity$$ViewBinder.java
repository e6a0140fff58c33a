/*
 * Connects the activity's view fields to views found in a layout source and wires click handling,
 * then clears those fields again on unbind. bind looks up each view by resource id with
 * findRequiredView, which fails with the given description if the id is absent, casts it to the
 * field's declared type and assigns it. Three of the views also get a debouncing click listener
 * that forwards to the activity's single onClick method. unbind nulls the same eighteen fields, so
 * bind must run before the activity touches any of them.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class AttestationSkillListActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.attestation.AttestationSkillListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener must be attached right after its
   * own lookup and before the next findRequiredView overwrites the variable.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    // The description names both the field and onClick, so a missing view reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onClick'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    // DebouncingOnClickListener ignores rapid repeat clicks, and passing the clicked view lets
    // onClick tell the three sources apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    view = finder.findRequiredView(source, R.id.ll_attestation, "field 'mLlAttestation'");
    target.mLlAttestation = finder.castView(view, R.id.ll_attestation, "field 'mLlAttestation'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.bb_v, "field 'mBbV'");
    target.mBbV = finder.castView(view, R.id.bb_v, "field 'mBbV'");
    // Head image view: both assigned to a field and routed to onClick, like the refresh button
    // above.
    view = finder.findRequiredView(source, R.id.iv_chatroom_headimg, "field 'mIvChatRoomHeadImag' and method 'onClick'");
    target.mIvChatRoomHeadImag = finder.castView(view, R.id.iv_chatroom_headimg, "field 'mIvChatRoomHeadImag'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Third and last click source, also sent to the shared onClick.
    view = finder.findRequiredView(source, R.id.ll_service_cover, "field 'mLlServiceCover' and method 'onClick'");
    target.mLlServiceCover = finder.castView(view, R.id.ll_service_cover, "field 'mLlServiceCover'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_warn, "field 'mTvHeadWarn'");
    target.mTvHeadWarn = finder.castView(view, R.id.tv_head_warn, "field 'mTvHeadWarn'");
    view = finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'");
    target.mVSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mVSystemHolder'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra'");
    target.mTvExtra = finder.castView(view, R.id.tv_extra, "field 'mTvExtra'");
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.tv_left_text, "field 'mTvLeftText'");
    view = finder.findRequiredView(source, R.id.iv_audit_head_state, "field 'mIvAuditHeadState'");
    target.mIvAuditHeadState = finder.castView(view, R.id.iv_audit_head_state, "field 'mIvAuditHeadState'");
    view = finder.findRequiredView(source, R.id.tv_audit_head_state, "field 'mTvAuditHeadState'");
    target.mTvAuditHeadState = finder.castView(view, R.id.tv_audit_head_state, "field 'mTvAuditHeadState'");
  }

  /**
   * Drops all eighteen view references set in bind, so the activity holds no views after
   * unbinding; click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mLayoutNetworkError = null;
    target.mLlAttestation = null;
    target.mSv = null;
    target.mBbV = null;
    target.mIvChatRoomHeadImag = null;
    target.mLlServiceCover = null;
    target.mTvHeadWarn = null;
    target.mVSystemHolder = null;
    target.mTvTitle = null;
    target.mLayoutTitle = null;
    target.mTvExtra = null;
    target.mTvLeftText = null;
    target.mIvAuditHeadState = null;
    target.mTvAuditHeadState = null;
  }
}
