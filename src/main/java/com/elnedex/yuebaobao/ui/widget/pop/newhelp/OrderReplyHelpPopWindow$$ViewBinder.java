/*
 * Sets OrderReplyHelpPopWindow's mIvOrderReplyGet from iv_order_reply_get, and clears it on
 * unbind.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OrderReplyHelpPopWindow$$ViewBinder<T extends OrderReplyHelpPopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup and the cast are split across two lines but fail the same way on a missing or
        // mistyped view.
        view = finder.findRequiredView(source, R.id.iv_order_reply_get, "field 'mIvOrderReplyGet'");
        target.mIvOrderReplyGet = finder.castView(view, R.id.iv_order_reply_get, "field 'mIvOrderReplyGet'");
    }

    @Override
    public void unbind(T target) {
        target.mIvOrderReplyGet = null;
    }
}
