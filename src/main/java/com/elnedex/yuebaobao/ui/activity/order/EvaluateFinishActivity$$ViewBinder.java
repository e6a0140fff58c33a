/*
 * Attaches EvaluateFinishActivity's nine view fields to its layout and routes clicks on the share
 * icon, the home link and the show-order link to onViewClicked; unbind clears the fields. Each
 * required lookup fails at bind, naming the field, if the id is missing or the view has another
 * type, so the layout and the fields must stay in step.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class EvaluateFinishActivity$$ViewBinder<T extends EvaluateFinishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        // Clicks here go to onViewClicked rather than onClick, so the activity must declare that
        // method taking a View.
        view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'mIvShareIcon' and method 'onViewClicked'");
        target.mIvShareIcon = finder.castView(view, R.id.iv_share_icon, "field 'mIvShareIcon'");
        // Debouncing drops a tap that arrives before the previous click has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
        target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
        view = finder.findRequiredView(source, R.id.tv_discount_tag, "field 'mTvDiscountTag'");
        target.mTvDiscountTag = finder.castView(view, R.id.tv_discount_tag, "field 'mTvDiscountTag'");
        // Field and id names differ here: mRv is looked up by sg_recommend, so that id must exist
        // and its view must fit mRv's declared type.
        view = finder.findRequiredView(source, R.id.sg_recommend, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.sg_recommend, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.ll_comment_service, "field 'mLlCommentService'");
        target.mLlCommentService = finder.castView(view, R.id.ll_comment_service, "field 'mLlCommentService'");
        // Three views share onViewClicked, which receives the clicked view to tell them apart.
        view = finder.findRequiredView(source, R.id.tv_to_home, "field 'mTvToHome' and method 'onViewClicked'");
        target.mTvToHome = finder.castView(view, R.id.tv_to_home, "field 'mTvToHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_show_order, "field 'mTvShowOrder' and method 'onViewClicked'");
        target.mTvShowOrder = finder.castView(view, R.id.tv_show_order, "field 'mTvShowOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each lookup stands on its own, so this field binds whether or not the views before it
        // are clickable.
        view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
        target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mIvShareIcon = null;
        target.mLayoutBanner = null;
        target.mTvDiscountTag = null;
        target.mRv = null;
        target.mLlCommentService = null;
        target.mTvToHome = null;
        target.mTvShowOrder = null;
        target.mSvHome = null;
    }
}
