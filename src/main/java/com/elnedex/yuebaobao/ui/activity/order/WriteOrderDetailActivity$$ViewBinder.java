/*
 * Binds WriteOrderDetailActivity's order fields by id. Only the grab button gets a click listener,
 * and it leads to the activity's onClick. unbind clears all twelve fields again.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class WriteOrderDetailActivity$$ViewBinder<T extends WriteOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // The avatar, name, state and order fields below are display only and get no listeners.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
        target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
        target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_site, "field 'mTvSite'");
        target.mTvSite = finder.castView(view, R.id.tv_site, "field 'mTvSite'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'");
        target.mTvDescription = finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // one tap sends one accept request.
        view = finder.findRequiredView(source, R.id.btn_rob, "field 'mBtnRob' and method 'onClick'");
        target.mBtnRob = finder.castView(view, R.id.btn_rob, "field 'mBtnRob'");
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
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mTvOrderState = null;
        target.mTvService = null;
        target.mTvLevel = null;
        target.mTvSex = null;
        target.mTvStartTime = null;
        target.mTvCount = null;
        target.mTvSite = null;
        target.mTvDescription = null;
        target.mBtnRob = null;
    }
}
