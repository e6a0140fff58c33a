/*
 * Binds the status bar placeholder and gradient background views of QuicklyChatAcitivty's layout
 * into its fields, and clears both on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.widget.FlowingGradient;

public class QuicklyChatAcitivty$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.discover.QuicklyChatAcitivty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout has no such view,
        // so both ids must be present.
        view = finder.findRequiredView(source, R.id.v_system_holder, "field 'mVSystemHolder'");
        target.mVSystemHolder = finder.castView(view, R.id.v_system_holder, "field 'mVSystemHolder'");
        view = finder.findRequiredView(source, R.id.v_qchat_bg, "field 'mVQChatBg'");
        target.mVQChatBg = finder.castView(view, R.id.v_qchat_bg, "field 'mVQChatBg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields releases the activity's view references after unbind.
        target.mVSystemHolder = null;
        target.mVQChatBg = null;
    }
}
