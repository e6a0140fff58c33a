/*
 * Looks up six views by resource id in the given source and stores each in the matching
 * package-visible field of the friend list fragment, then clears those same six fields in unbind.
 * bind has to run before the fragment touches any of these fields, and unbind undoes exactly what
 * bind set.
 */
package com.elnedex.yuebaobao.ui.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class FriendContactListFragment$$ViewBinder<T extends FriendContactListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error if the id is not found, and the third argument names
        // the field in that report.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        // castView converts the found view to the declared type of the field it is assigned to.
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        view = finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'");
        target.mLayoutNetworkError = finder.castView(view, R.id.layout_network_error, "field 'mLayoutNetworkError'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views that are being torn down.
        target.mRv = null;
        target.mPtr = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
    }

}
