/*
 * Fills the view fields of one AcceptOrderCenterAdapter.ViewHolder from the row layout by id, and
 * clears them again in unbind. Each view is looked up in source, then cast to the field's type; a
 * missing id fails with an error that names the field. No click listeners are attached here, so
 * any taps on the row or its parts are wired elsewhere, if at all.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class AcceptOrderCenterAdapter$ViewHolder$$ViewBinder<T extends AcceptOrderCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup; castView then checks it against the field's
        // type and names the field in the error if the type does not match.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_skill_name, "field 'mTvSkillName'");
        target.mTvSkillName = finder.castView(view, R.id.tv_skill_name, "field 'mTvSkillName'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_skill_tag, "field 'mTvSkillTag'");
        target.mTvSkillTag = finder.castView(view, R.id.tv_skill_tag, "field 'mTvSkillTag'");
        view = finder.findRequiredView(source, R.id.tv_order_times, "field 'mTvOrderTimes'");
        target.mTvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'mTvOrderTimes'");
        view = finder.findRequiredView(source, R.id.tv_accept_order_success, "field 'mTvAcceptOrderSuccess'");
        target.mTvAcceptOrderSuccess = finder.castView(view, R.id.tv_accept_order_success, "field 'mTvAcceptOrderSuccess'");
        // The accept-order layout is bound only as a field; nothing here listens for taps on it.
        view = finder.findRequiredView(source, R.id.layout_accept_order, "field 'mLayoutAcceptOrder'");
        target.mLayoutAcceptOrder = finder.castView(view, R.id.layout_accept_order, "field 'mLayoutAcceptOrder'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views; a later bind sets
        // them all again.
        target.mIvHeadView = null;
        target.mTvSkillName = null;
        target.mTvOrderState = null;
        target.mIvArrow = null;
        target.mTvTime = null;
        target.mTvSkillTag = null;
        target.mTvOrderTimes = null;
        target.mTvAcceptOrderSuccess = null;
        target.mLayoutAcceptOrder = null;
    }
}
