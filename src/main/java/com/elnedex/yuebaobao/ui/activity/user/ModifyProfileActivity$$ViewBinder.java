/*
 * Binds the profile-editing screen's views into an instance of the activity and wires its tap
 * handling. bind looks up each required view by id in the given source, casts it to the declared
 * field type and assigns it straight to the target's field, so those fields cannot be private.
 * Nine of the views also get a click listener that forwards to the target's single onClick method,
 * which then tells the views apart by id. unbind clears every field that bind set, so the activity
 * stops holding the views after teardown.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded by the activity type so that the generated code can reach its fields and its
 * onClick directly, without reflection or casts.
 */
public class ModifyProfileActivity$$ViewBinder<T extends ModifyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a listener, because the
    // listener must be attached to the same instance that was stored in the field.
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted description
    // names the field and method in that error, so a layout change that drops an id fails here at
    // bind time.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onClick'");
    // castView checks the found view against the field's declared type and reports the same
    // description if the type does not match.
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap cannot open an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-icon overlay is looked up and cast in one nested call because it has no click
    // handler, so the view does not need to be kept in the local.
    target.mIvHeadChange = finder.castView(finder.findRequiredView(source, R.id.iv_head_change, "field 'mIvHeadChange'"), R.id.iv_head_change, "field 'mIvHeadChange'");
    view = finder.findRequiredView(source, R.id.v_nick, "field 'mVNick' and method 'onClick'");
    target.mVNick = finder.castView(view, R.id.v_nick, "field 'mVNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_age, "field 'mVAge' and method 'onClick'");
    target.mVAge = finder.castView(view, R.id.v_age, "field 'mVAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_gender, "field 'mVGender' and method 'onClick'");
    target.mVGender = finder.castView(view, R.id.v_gender, "field 'mVGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_constellation, "field 'mVConstellation' and method 'onClick'");
    target.mVConstellation = finder.castView(view, R.id.v_constellation, "field 'mVConstellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_describe, "field 'mVDescribe' and method 'onClick'");
    target.mVDescribe = finder.castView(view, R.id.v_describe, "field 'mVDescribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_profession, "field 'mVProfession' and method 'onClick'");
    target.mVProfession = finder.castView(view, R.id.v_profession, "field 'mVProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_interest, "field 'mVInterest' and method 'onClick'");
    target.mVInterest = finder.castView(view, R.id.v_interest, "field 'mVInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, up to the service-cover row, the views are display-only and get a field but no
    // listener.
    target.mVLeadTip = finder.castView(finder.findRequiredView(source, R.id.v_lead_tip, "field 'mVLeadTip'"), R.id.v_lead_tip, "field 'mVLeadTip'");
    target.mBbV = finder.castView(finder.findRequiredView(source, R.id.bb_v, "field 'mBbV'"), R.id.bb_v, "field 'mBbV'");
    target.mSv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'mSv'"), R.id.sv, "field 'mSv'");
    target.mVSystemHolder = finder.castView(finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'"), R.id.v_system_holder, "field 'mVSystemHolder'");
    target.mTvLeftText = finder.castView(finder.findRequiredView(source, R.id.tv_left_text, "field 'mTvLeftText'"), R.id.tv_left_text, "field 'mTvLeftText'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvExtra = finder.castView(finder.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra'"), R.id.tv_extra, "field 'mTvExtra'");
    target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
    target.mTvAuditHeadState = finder.castView(finder.findRequiredView(source, R.id.tv_audit_head_state, "field 'mTvAuditHeadState'"), R.id.tv_audit_head_state, "field 'mTvAuditHeadState'");
    // The service-cover row is the ninth clickable view and is routed to onClick like the editable
    // profile rows.
    view = finder.findRequiredView(source, R.id.ll_service_cover, "field 'mLlServiceCover' and method 'onClick'");
    target.mLlServiceCover = finder.castView(view, R.id.ll_service_cover, "field 'mLlServiceCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeadDescribe = finder.castView(finder.findRequiredView(source, R.id.tv_head_describe, "field 'mTvHeadDescribe'"), R.id.tv_head_describe, "field 'mTvHeadDescribe'");
  }

  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mIvHeadChange = null;
    target.mVNick = null;
    target.mVAge = null;
    target.mVGender = null;
    target.mVConstellation = null;
    target.mVDescribe = null;
    target.mVProfession = null;
    target.mVInterest = null;
    target.mVLeadTip = null;
    target.mBbV = null;
    target.mSv = null;
    target.mVSystemHolder = null;
    target.mTvLeftText = null;
    target.mTvTitle = null;
    target.mTvExtra = null;
    target.mLayoutTitle = null;
    target.mTvAuditHeadState = null;
    target.mLlServiceCover = null;
    target.mTvHeadDescribe = null;
  }
}
