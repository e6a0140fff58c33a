/*
 * Attaches EvaluateDetailActivity's twenty-five view fields to its layout and routes clicks on the
 * avatar, the share icon and the collect icon to the activity's single onClick; unbind clears
 * every field. bind takes each id in turn, finds it in source, casts it to the field's type and
 * assigns it. A missing id or a wrong view type fails with a message naming the field. All three
 * clickable views call the same method with the clicked view, so onClick has to tell them apart by
 * that view.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * Generic over T, so any subclass of EvaluateDetailActivity is bound through the same fields.
 */
public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused: in each pair of lines a view is found and then cast into
        // its field, so each field gets the view looked up just before it.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile'");
        target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
        // The avatar is both stored and clickable, and the description names both, so a failure
        // points at the field and at the method.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onClick'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        // A tap arriving before the previous click has been dispatched is dropped, so a double tap
        // on the avatar reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        // Ids and field names are matched exactly as written, spelling included; renaming either
        // side in the layout or the activity breaks this lookup at bind time.
        view = finder.findRequiredView(source, R.id.tv_serive_name, "field 'mTvSeriveName'");
        target.mTvSeriveName = finder.castView(view, R.id.tv_serive_name, "field 'mTvSeriveName'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        view = finder.findRequiredView(source, R.id.tv_pay_or_retreat_count, "field 'mTvPayOrRetreatCount'");
        target.mTvPayOrRetreatCount = finder.castView(view, R.id.tv_pay_or_retreat_count, "field 'mTvPayOrRetreatCount'");
        view = finder.findRequiredView(source, R.id.tv_service_tip_money, "field 'mTvServiceTipMoney'");
        target.mTvServiceTipMoney = finder.castView(view, R.id.tv_service_tip_money, "field 'mTvServiceTipMoney'");
        view = finder.findRequiredView(source, R.id.tv_service_total_money, "field 'mTvServiceTotalMoney'");
        target.mTvServiceTotalMoney = finder.castView(view, R.id.tv_service_total_money, "field 'mTvServiceTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_voucher_money, "field 'mTvVoucherMoney'");
        target.mTvVoucherMoney = finder.castView(view, R.id.tv_voucher_money, "field 'mTvVoucherMoney'");
        view = finder.findRequiredView(source, R.id.tv_actual_cost, "field 'mTvActualCost'");
        target.mTvActualCost = finder.castView(view, R.id.tv_actual_cost, "field 'mTvActualCost'");
        // The text views for grade, level and price follow the same find-then-cast pattern, each
        // failing on its own if its id is missing.
        view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
        target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
        view = finder.findRequiredView(source, R.id.tv_evalute_price, "field 'mTvEvalutePrice'");
        target.mTvEvalutePrice = finder.castView(view, R.id.tv_evalute_price, "field 'mTvEvalutePrice'");
        view = finder.findRequiredView(source, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
        target.mIvEvaluteLevel = finder.castView(view, R.id.iv_evalute_level, "field 'mIvEvaluteLevel'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        // castView casts to whatever type the field declares, so the view under sb_starBar in the
        // layout must be of that type or bind fails.
        view = finder.findRequiredView(source, R.id.sb_starBar, "field 'mSbStarBar'");
        target.mSbStarBar = finder.castView(view, R.id.sb_starBar, "field 'mSbStarBar'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.rv_start_time, "field 'mRvStartTime'");
        target.mRvStartTime = finder.castView(view, R.id.rv_start_time, "field 'mRvStartTime'");
        // The second clickable view, handed to the same onClick as the avatar.
        view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'mIvShareIcon' and method 'onClick'");
        target.mIvShareIcon = finder.castView(view, R.id.iv_share_icon, "field 'mIvShareIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These tr_ views are stored like the rest; nothing in this binder changes their
        // visibility.
        view = finder.findRequiredView(source, R.id.tr_order_position, "field 'mTrOrderPosition'");
        target.mTrOrderPosition = finder.castView(view, R.id.tr_order_position, "field 'mTrOrderPosition'");
        view = finder.findRequiredView(source, R.id.tr_service_tip_money, "field 'mTrServiceTipMoney'");
        target.mTrServiceTipMoney = finder.castView(view, R.id.tr_service_tip_money, "field 'mTrServiceTipMoney'");
        view = finder.findRequiredView(source, R.id.tr_service_total_money, "field 'mTrServiceTotalMoney'");
        target.mTrServiceTotalMoney = finder.castView(view, R.id.tr_service_total_money, "field 'mTrServiceTotalMoney'");
        // The third and last clickable view, also sent to onClick.
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
        target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mLayoutProfile = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvSeriveName = null;
        target.mTvLocation = null;
        target.mTvPayOrRetreatCount = null;
        target.mTvServiceTipMoney = null;
        target.mTvServiceTotalMoney = null;
        target.mTvVoucherMoney = null;
        target.mTvActualCost = null;
        target.mTvEvaluteGrade = null;
        target.mTvVipLevel = null;
        target.mTvEvalutePrice = null;
        target.mIvEvaluteLevel = null;
        target.mVSexAge = null;
        target.mTvOrderState = null;
        target.mSbStarBar = null;
        target.mTvNum = null;
        target.mRvStartTime = null;
        target.mIvShareIcon = null;
        target.mTrOrderPosition = null;
        target.mTrServiceTipMoney = null;
        target.mTrServiceTotalMoney = null;
        target.mIvCollect = null;
    }
}
