/*
 * Connects a HeartResultDialog to the nine views of its layout: two circular head images, the star
 * image, the chat-room container, two name labels, the two head layouts and the heart layout.
 * unbind clears them again.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;

public class HeartResultDialog$$ViewBinder<T extends HeartResultDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up and cast one at a time in a fixed order. The first id that is missing
     * stops binding with that field's quoted text in the error. A view whose type does not match
     * its field, for example a head that is not a CircleImageView, also fails here rather than
     * later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_boy_head, "field 'mIvBoyHead'");
        target.mIvBoyHead = finder.castView(view, R.id.iv_boy_head, "field 'mIvBoyHead'");
        view = finder.findRequiredView(source, R.id.iv_girl_head, "field 'mIvGirlHead'");
        target.mIvGirlHead = finder.castView(view, R.id.iv_girl_head, "field 'mIvGirlHead'");
        view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
        target.mIvStar = finder.castView(view, R.id.iv_star, "field 'mIvStar'");
        view = finder.findRequiredView(source, R.id.rl_chatroom, "field 'mRlChatroom'");
        target.mRlChatroom = finder.castView(view, R.id.rl_chatroom, "field 'mRlChatroom'");
        view = finder.findRequiredView(source, R.id.tv_boy_name, "field 'mTvBoyName'");
        target.mTvBoyName = finder.castView(view, R.id.tv_boy_name, "field 'mTvBoyName'");
        view = finder.findRequiredView(source, R.id.layout_boy_head, "field 'mLayoutBoyHead'");
        target.mLayoutBoyHead = finder.castView(view, R.id.layout_boy_head, "field 'mLayoutBoyHead'");
        view = finder.findRequiredView(source, R.id.tv_girl_name, "field 'mTvGirlName'");
        target.mTvGirlName = finder.castView(view, R.id.tv_girl_name, "field 'mTvGirlName'");
        view = finder.findRequiredView(source, R.id.layout_girl_head, "field 'mLayoutGirlHead'");
        target.mLayoutGirlHead = finder.castView(view, R.id.layout_girl_head, "field 'mLayoutGirlHead'");
        view = finder.findRequiredView(source, R.id.layout_heart_layout, "field 'mLayoutHeartLayout'");
        target.mLayoutHeartLayout = finder.castView(view, R.id.layout_heart_layout, "field 'mLayoutHeartLayout'");
    }

    /**
     * Nulls every bound field. After this the dialog's animation and display methods must not
     * touch the views.
     */
    @Override
    public void unbind(T target) {
        target.mIvBoyHead = null;
        target.mIvGirlHead = null;
        target.mIvStar = null;
        target.mRlChatroom = null;
        target.mTvBoyName = null;
        target.mLayoutBoyHead = null;
        target.mTvGirlName = null;
        target.mLayoutGirlHead = null;
        target.mLayoutHeartLayout = null;
    }
}
