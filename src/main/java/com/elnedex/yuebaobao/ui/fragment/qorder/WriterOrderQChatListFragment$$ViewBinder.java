/*
 * Fills the six view fields of WriterOrderQChatListFragment from its inflated layout and clears
 * them again; ButterKnife 7 finds this class by its name when the fragment calls
 * ButterKnife.bind(this, contentView) or ButterKnife.unbind(this).
 */
package com.elnedex.yuebaobao.ui.fragment.qorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class WriterOrderQChatListFragment$$ViewBinder<T extends WriterOrderQChatListFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps. findRequiredView looks the id up in source and fails, naming the
     * quoted field, if the id is absent. castView then casts the view to the field's declared type
     * and names the field again if the cast fails. One local view variable is reused for all six
     * fields.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.rv, "field \'mRv\'");
        target.mRv = (RecyclerView)finder.castView(view, R.id.rv, "field \'mRv\'");
        view = (View)finder.findRequiredView(source, R.id.ptr, "field \'mPtr\'");
        target.mPtr = (PtrLayout)finder.castView(view, R.id.ptr, "field \'mPtr\'");
        view = (View)finder.findRequiredView(source, R.id.iv_empty_image, "field \'mIvEmptyImage\'");
        target.mIvEmptyImage = (ImageView)finder.castView(view, R.id.iv_empty_image, "field \'mIvEmptyImage\'");
        view = (View)finder.findRequiredView(source, R.id.tv_empty_text, "field \'mTvEmptyText\'");
        target.mTvEmptyText = (TextView)finder.castView(view, R.id.tv_empty_text, "field \'mTvEmptyText\'");
        view = (View)finder.findRequiredView(source, R.id.btn_network_refresh, "field \'mBtnNetworkRefresh\'");
        target.mBtnNetworkRefresh = (Button)finder.castView(view, R.id.btn_network_refresh, "field \'mBtnNetworkRefresh\'");
        view = (View)finder.findRequiredView(source, R.id.layout_network_error, "field \'mLayoutNetworkError\'");
        target.mLayoutNetworkError = (RelativeLayout)finder.castView(view, R.id.layout_network_error, "field \'mLayoutNetworkError\'");
    }

    /**
     * Nulls every bound field so the fragment keeps no views after unbinding; any use of them
     * afterwards meets null.
     */
    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mPtr = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
    }
}
