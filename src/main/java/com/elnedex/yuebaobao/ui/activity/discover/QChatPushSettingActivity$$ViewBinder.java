/*
 * Binds the two views of QChatPushSettingActivity's layout into its title and toggle fields, and
 * clears both again on unbind.
 */
package com.elnedex.yuebaobao.ui.activity.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.IosLikeToggleButton;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class QChatPushSettingActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.discover.QChatPushSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout has no view with
        // this id, so both views must exist in the layout.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = finder.findRequiredView(source, R.id.btn_toggle, "field 'mBtnToggle'");
        target.mBtnToggle = finder.castView(view, R.id.btn_toggle, "field 'mBtnToggle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbind.
        target.mLayoutTitle = null;
        target.mBtnToggle = null;
    }
}
