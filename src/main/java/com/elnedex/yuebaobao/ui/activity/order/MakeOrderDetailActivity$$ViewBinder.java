/*
 * Binds the fifteen view fields of MakeOrderDetailActivity by resource id. Three of them, the
 * profile row and the pay and finish buttons, are hooked to the activity's single onClick method.
 * bind must run on the inflated layout, because every lookup is required and throws, naming the
 * field, when an id is absent or its view has the wrong type. unbind only nulls the fields and
 * leaves the three listeners on their views.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class MakeOrderDetailActivity$$ViewBinder<T extends MakeOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn, so each listener is attached right after
        // its field is cast and before the next lookup overwrites the local.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // The description names both the field and the handler, so a missing profile row reports
        // both bindings as failed in one error.
        view = finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
        target.mLayoutProfile = finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
        // The debouncing listener lets only the first of several quick taps through. All three
        // listeners forward to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'");
        target.mVSexAge = finder.castView(view, R.id.v_sex_age, "field 'mVSexAge'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
        target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_site, "field 'mTvSite'");
        target.mTvSite = finder.castView(view, R.id.tv_site, "field 'mTvSite'");
        view = finder.findRequiredView(source, R.id.tv_voucher, "field 'mTvVoucher'");
        target.mTvVoucher = finder.castView(view, R.id.tv_voucher, "field 'mTvVoucher'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
        target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
        target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
        target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The finish button uses the same forwarding as the pay button; onClick's switch routes
        // this id to the order-completion request.
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
        target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears every field set in bind, in the same order, so the activity holds no views once the
     * binding is released.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mLayoutProfile = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvOrderState = null;
        target.mTvService = null;
        target.mTvStartTime = null;
        target.mTvCount = null;
        target.mTvSite = null;
        target.mTvVoucher = null;
        target.mTvTotal = null;
        target.mTvDescription = null;
        target.mBtnPay = null;
        target.mBtnFinish = null;
    }
}
