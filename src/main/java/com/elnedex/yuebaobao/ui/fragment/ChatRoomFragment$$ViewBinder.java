/*
 * Connects ChatRoomFragment to its layout: bind finds the rv and ptr views in the source, casts
 * them and stores them in mRv and mPtr, and findRequiredView fails when either id is missing.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class ChatRoomFragment$$ViewBinder<T extends ChatRoomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields leaves the fragment holding no views after its view is destroyed.
        target.mRv = null;
        target.mPtr = null;
    }
}
