/*
 * Binds the activity's view fields to views found in the given source by resource id, and detaches
 * them again. bind looks up each id with findRequiredView, casts the view to the field's type with
 * castView and stores it on the target. The profile layout and the finish button also get click
 * listeners that forward to target.onClick, where the view id picks the action. unbind nulls every
 * field that bind assigned, so the two methods must be changed together whenever a bound field is
 * added or removed.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.view.View;

import com.elnedex.yuebaobao.R;

public class QMakeOrderDetailActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.qorder.QMakeOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, and the quoted description names the field in that
   * error. castView fails when the found view does not match the field's declared type, for
   * example if tv_nick_name were not a TextView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
    target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
    // This view has both a field and a click binding, hence the combined description. The listener
    // is attached through the local view before the next lookup reuses that variable.
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
    target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap on the profile row reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime'");
    target.mLayoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'");
    view = finder.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.layout_num, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite'");
    target.mLayoutSite = finder.castView(view, R.id.layout_site, "field 'mLayoutSite'");
    view = finder.findRequiredView(source, R.id.layout_price_method, "field 'mLayoutPriceMethod'");
    target.mLayoutPriceMethod = finder.castView(view, R.id.layout_price_method, "field 'mLayoutPriceMethod'");
    view = finder.findRequiredView(source, R.id.layout_price_discont, "field 'mLayoutPriceDiscont'");
    target.mLayoutPriceDiscont = finder.castView(view, R.id.layout_price_discont, "field 'mLayoutPriceDiscont'");
    view = finder.findRequiredView(source, R.id.layout_price_last, "field 'mLayoutPriceLast'");
    target.mLayoutPriceLast = finder.castView(view, R.id.layout_price_last, "field 'mLayoutPriceLast'");
    view = finder.findRequiredView(source, R.id.tv_order_description, "field 'mTvOrderDescription'");
    target.mTvOrderDescription = finder.castView(view, R.id.tv_order_description, "field 'mTvOrderDescription'");
    view = finder.findRequiredView(source, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    target.mLayoutOrderDescription = finder.castView(view, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
    view = finder.findRequiredView(source, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    target.mIvEvaluteLevel = finder.castView(view, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
    target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
    view = finder.findRequiredView(source, R.id.tv_write_order_tip, "field 'mTvWriteOrderTip'");
    target.mTvWriteOrderTip = finder.castView(view, R.id.tv_write_order_tip, "field 'mTvWriteOrderTip'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The finish button is debounced in the same way, which keeps a double tap from sending two
    // finish requests through onClick and finishOrder.
    view = finder.findRequiredView(source, R.id.btn_finsh, "field 'mBtnFinsh' and method 'onClick'");
    target.mBtnFinsh = finder.castView(view, R.id.btn_finsh, "field 'mBtnFinsh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared and the listeners stay attached. After this call the activity must
   * not touch these views, because every reference is null.
   */
  @Override public void unbind(T target) {
    target.mIvHeadView = null;
    target.mTvNickName = null;
    target.mVSexAge = null;
    target.mLayoutProfile = null;
    target.mLayoutCategory = null;
    target.mLayoutStartTime = null;
    target.mLayoutNum = null;
    target.mLayoutSite = null;
    target.mLayoutPriceMethod = null;
    target.mLayoutPriceDiscont = null;
    target.mLayoutPriceLast = null;
    target.mTvOrderDescription = null;
    target.mLayoutOrderDescription = null;
    target.mTvOrderState = null;
    target.mLayoutTitle = null;
    target.mTvEvaluteGrade = null;
    target.mIvEvaluteLevel = null;
    target.mTvVipLevel = null;
    target.mTvWriteOrderTip = null;
    target.ivArrow = null;
    target.mBtnFinsh = null;
  }
}
