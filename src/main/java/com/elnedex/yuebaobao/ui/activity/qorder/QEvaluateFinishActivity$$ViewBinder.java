/*
 * Binds the activity's layout views into its fields and sends clicks on three of them to one
 * handler. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. tv_to_home, iv_share_icon and tv_show_order also get a debouncing
 * listener that calls target.onViewClicked, so that handler has to switch on the view id. unbind
 * sets the nine fields back to null and does not touch the views or their listeners.
 */
package com.elnedex.yuebaobao.ui.activity.qorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class QEvaluateFinishActivity$$ViewBinder<T extends QEvaluateFinishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only to name the field in the error when a required view
        // is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
        target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
        view = finder.findRequiredView(source, R.id.tv_to_home, "field 'mTvToHome' and method 'onViewClicked'");
        target.mTvToHome = finder.castView(view, R.id.tv_to_home, "field 'mTvToHome'");
        // The debouncing listener drops a second tap made before the first is handled, so a quick
        // double tap cannot open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_discount_tag, "field 'mTvDiscountTag'");
        target.mTvDiscountTag = finder.castView(view, R.id.tv_discount_tag, "field 'mTvDiscountTag'");
        // This id and the field name differ, so search for sg_recommend when tracing layout
        // changes that affect mRv.
        view = finder.findRequiredView(source, R.id.sg_recommend, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.sg_recommend, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.iv_share_icon, "field 'mIvShareIcon' and method 'onViewClicked'");
        target.mIvShareIcon = finder.castView(view, R.id.iv_share_icon, "field 'mIvShareIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
        target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
        view = finder.findRequiredView(source, R.id.ll_comment_service, "field 'mLlCommentService'");
        target.mLlCommentService = finder.castView(view, R.id.ll_comment_service, "field 'mLlCommentService'");
        view = finder.findRequiredView(source, R.id.tv_show_order, "field 'mTvShowOrder' and method 'onViewClicked'");
        target.mTvShowOrder = finder.castView(view, R.id.tv_show_order, "field 'mTvShowOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * After this the fields are null, so any later code that touches them on this target would
     * throw.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mLayoutBanner = null;
        target.mTvToHome = null;
        target.mTvDiscountTag = null;
        target.mRv = null;
        target.mIvShareIcon = null;
        target.mSvHome = null;
        target.mLlCommentService = null;
        target.mTvShowOrder = null;
    }
}
