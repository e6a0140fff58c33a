/*
 * Standalone contract, extending nothing, that shows an InviteImageType and a count, toggles
 * loading and supplies an Activity.
 */
package com.elnedex.yuebaobao.presenter.order;

import android.app.Activity;

import com.elnedex.yuebaobao.model.InviteImageType;

public interface InviteImageView {

    void showImage(InviteImageType inviteImageType);

    void showCount(int count);

    void hideLoading();

    void showLoading();

    Activity getActivity();

}
