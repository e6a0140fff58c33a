/*
 * Binds each view field of QEvaluateDetailActivity to its view in the layout and wires the three
 * clickable views to the activity's click handler. bind looks up each id through the Finder, casts
 * the result to the field's type and stores it on the target. The head image, collect icon and
 * share icon also get a DebouncingOnClickListener that forwards to target.onClick. unbind clears
 * the same fields so the activity stops referencing the views. bind must run after the content
 * view is set and before any bound field is read.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded by the activity type so subclasses of QEvaluateDetailActivity can reuse this binder
 * and still expose the same fields.
 */
public class QEvaluateDetailActivity$$ViewBinder<T extends QEvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not found under source, and castView fails when
        // the view does not fit the field's declared type. The description string names the field,
        // so either failure message points at the field that broke.
        target.mLayoutTitle = finder.castView(finder.<View>findRequiredView(source, R.id.layout_title, "field \'mLayoutTitle\'"), R.id.layout_title, "field \'mLayoutTitle\'");
        // The looked-up view is kept in a local because this one view gets both the field
        // assignment and the click listener.
        View view = finder.findRequiredView(source, R.id.iv_head_view, "field \'mIvHeadView\' and method \'onClick\'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field \'mIvHeadView\'");
        // DebouncingOnClickListener in ButterKnife ignores a click that arrives before the
        // previous click's posted re-enable has run. A fast double tap therefore reaches onClick
        // once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // All three listeners call the same target.onClick, and the activity tells
                        // the views apart by view id. A new clickable id needs a matching case
                        // there.
                        target.onClick(v);
                    }
                });
        target.mTvNickName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_nick_name, "field \'mTvNickName\'"), R.id.tv_nick_name, "field \'mTvNickName\'");
        target.mTvEvaluteGrade = finder.castView(finder.<View>findRequiredView(source, R.id.tv_evalute_grade, "field \'mTvEvaluteGrade\'"), R.id.tv_evalute_grade, "field \'mTvEvaluteGrade\'");
        target.mTvEvalutePrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_evalute_price, "field \'mTvEvalutePrice\'"), R.id.tv_evalute_price, "field \'mTvEvalutePrice\'");
        target.mIvEvaluteLevel = finder.castView(finder.<View>findRequiredView(source, R.id.iv_evalute_level, "field \'mIvEvaluteLevel\'"), R.id.iv_evalute_level, "field \'mIvEvaluteLevel\'");
        target.mLayoutProfile = finder.castView(finder.<View>findRequiredView(source, R.id.layout_profile, "field \'mLayoutProfile\'"), R.id.layout_profile, "field \'mLayoutProfile\'");
        target.mSbStarBar = finder.castView(finder.<View>findRequiredView(source, R.id.sb_starBar, "field \'mSbStarBar\'"), R.id.sb_starBar, "field \'mSbStarBar\'");
        target.mTvSeriveName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_serive_name, "field \'mTvSeriveName\'"), R.id.tv_serive_name, "field \'mTvSeriveName\'");
        target.mRvStartTime = finder.castView(finder.<View>findRequiredView(source, R.id.rv_start_time, "field \'mRvStartTime\'"), R.id.rv_start_time, "field \'mRvStartTime\'");
        target.mTvNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_num, "field \'mTvNum\'"), R.id.tv_num, "field \'mTvNum\'");
        target.mTvLocation = finder.castView(finder.<View>findRequiredView(source, R.id.tv_location, "field \'mTvLocation\'"), R.id.tv_location, "field \'mTvLocation\'");
        target.mTvVoucherMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_voucher_money, "field \'mTvVoucherMoney\'"), R.id.tv_voucher_money, "field \'mTvVoucherMoney\'");
        // The local is reused for the collect icon, which is bound and listened to in the same way
        // as the head image.
        view = finder.findRequiredView(source, R.id.iv_collect, "field \'mIvCollect\' and method \'onClick\'");
        target.mIvCollect = finder.castView(view, R.id.iv_collect, "field \'mIvCollect\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.mTvActualCost = finder.castView(finder.<View>findRequiredView(source, R.id.tv_actual_cost, "field \'mTvActualCost\'"), R.id.tv_actual_cost, "field \'mTvActualCost\'");
        target.mTvOrderState = finder.castView(finder.<View>findRequiredView(source, R.id.tv_order_state, "field \'mTvOrderState\'"), R.id.tv_order_state, "field \'mTvOrderState\'");
        target.mTvPayOrRetreatCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_pay_or_retreat_count, "field \'mTvPayOrRetreatCount\'"), R.id.tv_pay_or_retreat_count, "field \'mTvPayOrRetreatCount\'");
        target.mVSexAge = finder.castView(finder.<View>findRequiredView(source, R.id.v_sex_age, "field \'mVSexAge\'"), R.id.v_sex_age, "field \'mVSexAge\'");
        target.mTvVipLevel = finder.castView(finder.<View>findRequiredView(source, R.id.tv_vip_level, "field \'mTvVipLevel\'"), R.id.tv_vip_level, "field \'mTvVipLevel\'");
        target.mTvServiceTotalMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_service_total_money, "field \'mTvServiceTotalMoney\'"), R.id.tv_service_total_money, "field \'mTvServiceTotalMoney\'");
        target.mTvServiceTipMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_service_tip_money, "field \'mTvServiceTipMoney\'"), R.id.tv_service_tip_money, "field \'mTvServiceTipMoney\'");
        target.mTrOrderPosition = finder.castView(finder.<View>findRequiredView(source, R.id.tr_order_position, "field \'mTrOrderPosition\'"), R.id.tr_order_position, "field \'mTrOrderPosition\'");
        target.mTrServiceTotalMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tr_service_total_money, "field \'mTrServiceTotalMoney\'"), R.id.tr_service_total_money, "field \'mTrServiceTotalMoney\'");
        target.mTrServiceTipMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tr_service_tip_money, "field \'mTrServiceTipMoney\'"), R.id.tr_service_tip_money, "field \'mTrServiceTipMoney\'");
        // The share icon is the third and last view that gets a click listener.
        view = finder.findRequiredView(source, R.id.iv_share_icon, "field \'mIvShareIcon\' and method \'onClick\'");
        target.mIvShareIcon = finder.castView(view, R.id.iv_share_icon, "field \'mIvShareIcon\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.mTvServiceTintentMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_service_tintent_money, "field \'mTvServiceTintentMoney\'"), R.id.tv_service_tintent_money, "field \'mTvServiceTintentMoney\'");
        target.mTrServiceIntentMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tr_service_intent_money, "field \'mTrServiceIntentMoney\'"), R.id.tr_service_intent_money, "field \'mTrServiceIntentMoney\'");
    }

    /**
     * unbind nulls exactly the fields that bind set. Click listeners stay on the views; only the
     * activity's references are dropped, so fields must not be used after this call.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvEvaluteGrade = null;
        target.mTvEvalutePrice = null;
        target.mIvEvaluteLevel = null;
        target.mLayoutProfile = null;
        target.mSbStarBar = null;
        target.mTvSeriveName = null;
        target.mRvStartTime = null;
        target.mTvNum = null;
        target.mTvLocation = null;
        target.mTvVoucherMoney = null;
        target.mIvCollect = null;
        target.mTvActualCost = null;
        target.mTvOrderState = null;
        target.mTvPayOrRetreatCount = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mTvServiceTotalMoney = null;
        target.mTvServiceTipMoney = null;
        target.mTrOrderPosition = null;
        target.mTrServiceTotalMoney = null;
        target.mTrServiceTipMoney = null;
        target.mIvShareIcon = null;
        target.mTvServiceTintentMoney = null;
        target.mTrServiceIntentMoney = null;
    }
}
