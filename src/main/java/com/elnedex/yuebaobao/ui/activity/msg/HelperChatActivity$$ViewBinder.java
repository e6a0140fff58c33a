/*
 * Puts HelperChatActivity's layout_title view into mLayoutTitle on bind and clears it on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class HelperChatActivity$$ViewBinder<T extends HelperChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.<TitleView>castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, mLayoutTitle holds no reference to the old view tree, so any later use of
        // it sees null.
        target.mLayoutTitle = null;
    }
}
