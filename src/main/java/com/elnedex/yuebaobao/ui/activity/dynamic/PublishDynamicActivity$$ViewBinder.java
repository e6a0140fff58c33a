/*
 * Binds PublishDynamicActivity's title, text box, image view, price group and four share check
 * boxes into its fields, and makes a tap on the image call onImageClick. Every view is required,
 * so a missing id fails bind with a message naming the field. unbind nulls the eight fields in the
 * order they were bound.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PublishDynamicActivity$$ViewBinder<T extends PublishDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        // The image view is the only view here that gets a listener as well as a field, which is
        // why its description names both.
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onImageClick'");
        target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        // Taps that follow each other too quickly are dropped, so rapid taps reach onImageClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rg_price, "field 'mRgPrice'");
        target.mRgPrice = finder.castView(view, R.id.rg_price, "field 'mRgPrice'");
        // The share boxes are plain fields; the activity restores and saves their checked state
        // itself.
        view = (View) finder.findRequiredView(source, R.id.cb_share_wx_circle, "field 'mCbShareWxCircle'");
        target.mCbShareWxCircle = finder.castView(view, R.id.cb_share_wx_circle, "field 'mCbShareWxCircle'");
        view = (View) finder.findRequiredView(source, R.id.cb_share_wx, "field 'mCbShareWx'");
        target.mCbShareWx = finder.castView(view, R.id.cb_share_wx, "field 'mCbShareWx'");
        view = (View) finder.findRequiredView(source, R.id.cb_share_qq, "field 'mCbShareQq'");
        target.mCbShareQq = finder.castView(view, R.id.cb_share_qq, "field 'mCbShareQq'");
        view = (View) finder.findRequiredView(source, R.id.cb_share_qq_zone, "field 'mCbShareQqZone'");
        target.mCbShareQqZone = finder.castView(view, R.id.cb_share_qq_zone, "field 'mCbShareQqZone'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mEtContent = null;
        target.mIvImage = null;
        target.mRgPrice = null;
        target.mCbShareWxCircle = null;
        target.mCbShareWx = null;
        target.mCbShareQq = null;
        target.mCbShareQqZone = null;
    }
}
