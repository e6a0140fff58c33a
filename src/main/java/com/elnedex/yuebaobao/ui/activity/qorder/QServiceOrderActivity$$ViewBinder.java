package com.elnedex.yuebaobao.ui.activity.qorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class QServiceOrderActivity$$ViewBinder<T extends QServiceOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
        target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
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
        view = finder.findRequiredView(source, R.id.layout_billing_way, "field 'mLayoutBillingWay'");
        target.mLayoutBillingWay = finder.castView(view, R.id.layout_billing_way, "field 'mLayoutBillingWay'");
        view = finder.findRequiredView(source, R.id.layout_voucher_money, "field 'mLayoutVoucherMoney'");
        target.mLayoutVoucherMoney = finder.castView(view, R.id.layout_voucher_money, "field 'mLayoutVoucherMoney'");
        view = finder.findRequiredView(source, R.id.layout_pay_money, "field 'mLayoutPayMoney'");
        target.mLayoutPayMoney = finder.castView(view, R.id.layout_pay_money, "field 'mLayoutPayMoney'");
        view = finder.findRequiredView(source, R.id.iv_refuse, "field 'mIvRefuse' and method 'onClick'");
        target.mIvRefuse = finder.castView(view, R.id.iv_refuse, "field 'mIvRefuse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_consent, "field 'mIvConsent' and method 'onClick'");
        target.mIvConsent = finder.castView(view, R.id.iv_consent, "field 'mIvConsent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
        target.mTvEvaluteGrade = finder.castView(view, R.id.tv_evalute_grade, "field 'mTvEvaluteGrade'");
        view = finder.findRequiredView(source, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        target.mIvSkillLevel = finder.castView(view, R.id.iv_skill_level, "field 'mIvSkillLevel'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvVipLevel = finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
        view = finder.findRequiredView(source, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
        target.mTvAppraiseCount = finder.castView(view, R.id.tv_appraise_count, "field 'mTvAppraiseCount'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.tv_order_description, "field 'mTvOrderDescription'");
        target.mTvOrderDescription = finder.castView(view, R.id.tv_order_description, "field 'mTvOrderDescription'");
        view = finder.findRequiredView(source, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
        target.mLayoutOrderDescription = finder.castView(view, R.id.layout_order_description, "field 'mLayoutOrderDescription'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mLayoutProfile = null;
        target.mLayoutCategory = null;
        target.mLayoutStartTime = null;
        target.mLayoutNum = null;
        target.mLayoutSite = null;
        target.mLayoutBillingWay = null;
        target.mLayoutVoucherMoney = null;
        target.mLayoutPayMoney = null;
        target.mIvRefuse = null;
        target.mIvConsent = null;
        target.mTvEvaluteGrade = null;
        target.mIvSkillLevel = null;
        target.mTvVipLevel = null;
        target.mTvAppraiseCount = null;
        target.mLayoutBottom = null;
        target.mTvOrderState = null;
        target.mIvArrow = null;
        target.mTvOrderDescription = null;
        target.mLayoutOrderDescription = null;
    }
}
