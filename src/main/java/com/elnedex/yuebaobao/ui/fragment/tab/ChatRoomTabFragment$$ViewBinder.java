/*
 * Connects the chat room tab fragment to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching fragment field and stores it there. unbind
 * clears those same fields. It can write the fragment's package-private fields only because it
 * shares their package, and each id here must exist in the layout or binding fails at runtime.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * T is bounded to the fragment type so every field written below resolves at compile time.
 * Renaming or retyping one of those fields in the fragment must be mirrored here.
 */
public class ChatRoomTabFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.tab.ChatRoomTabFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the quoted field when the id is absent from
     * source, so binding stops at the first missing view. castView reports the same description
     * when the view's class does not fit the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.layout_tab, "field 'mLayoutTab'");
        target.mLayoutTab = finder.castView(view, R.id.layout_tab, "field 'mLayoutTab'");
        view = finder.findRequiredView(source, R.id.v_banner, "field 'mVBanner'");
        target.mVBanner = finder.castView(view, R.id.v_banner, "field 'mVBanner'");
        view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
        target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
        view = finder.findRequiredView(source, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
        target.mLayoutScrollRoot = finder.castView(view, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
        view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onViewClicked'");
        target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        // The listener goes on the raw view after the cast. The debouncing base class ignores
        // repeat clicks until it re-enables itself on a later main-thread post, and each accepted
        // click is forwarded to the fragment's onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
        target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
        view = finder.findRequiredView(source, R.id.layout_chat_room_head, "field 'mLayoutChatRoomHead'");
        target.mLayoutChatRoomHead = finder.castView(view, R.id.layout_chat_room_head, "field 'mLayoutChatRoomHead'");
    }

    /**
     * Nulls the same eleven fields that bind sets, so the fragment no longer holds them once its
     * view is destroyed. The click listener stays on the button view itself.
     */
    @Override public void unbind(T target) {
        target.mLayoutTitle = null;
        target.mPager = null;
        target.mLayoutTab = null;
        target.mVBanner = null;
        target.mLayoutBanner = null;
        target.mLayoutScrollRoot = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mRlEmpty = null;
        target.mLayoutChatRoomHead = null;
    }
}
