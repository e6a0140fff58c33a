/*
 * Binds the comment-list fragment's view fields by looking up each id in the source view and
 * casting it to the field's type. It also routes clicks on the delete text to the fragment's
 * onClick through a debouncing listener. bind has to run before the fragment reads any of these
 * fields. unbind nulls every field so the fragment no longer holds the views once they are torn
 * down.
 */
package com.elnedex.yuebaobao.ui.fragment.qorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

/**
 * Typed on T, so any subclass of the fragment reuses the same assignments. It writes the
 * fragment's fields directly, which is why those fields are package-visible rather than private.
 */
public class QChatOrderCommentListFragment$$ViewBinder<T extends QChatOrderCommentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup-then-cast pair reuses the one local view variable. The quoted description is
        // what the failure message names if the id is absent from the layout or the view has a
        // different type.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = (PtrLayout) finder.castView(view, R.id.ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mIvEmptyImage = (ImageView) finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = (TextView) finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        target.mBtnNetworkRefresh = (Button) finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        target.mLayoutNetworkError = (RelativeLayout) finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
        target.mMessageActivityBottomLayout = (ResizeLayout) finder.castView(view, R.id.messageActivityBottomLayout, "field 'mMessageActivityBottomLayout'");
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete'");
        target.mRlDelete = (RelativeLayout) finder.castView(view, R.id.rl_delete, "field 'mRlDelete'");
        view = finder.findRequiredView(source, R.id.cb_all_delete, "field 'mCbAllDelete'");
        target.mCbAllDelete = (CheckBox) finder.castView(view, R.id.cb_all_delete, "field 'mCbAllDelete'");
        // The description names both the field and onClick because this one view serves both. The
        // uncast view stays in view, so the listener is attached to the same object that was just
        // stored in the field.
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a burst of taps on delete reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays
        // attached to the delete view.
        target.mRv = null;
        target.mPtr = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
        target.mEtInput = null;
        target.mMessageActivityBottomLayout = null;
        target.mRlDelete = null;
        target.mCbAllDelete = null;
        target.mTvDelete = null;
    }
}
