/*
 * Binds the six views used by ChatRoomScreenAnimController from a source view by resource id, and
 * clears them again. bind finds each required view and casts it to the field's type, while unbind
 * sets every one of those fields back to null, so the controller's views are usable only between
 * the two calls.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class ChatRoomScreenAnimController$$ViewBinder<T extends ChatRoomScreenAnimController> implements ButterKnife.ViewBinder<T> {

    /**
     * Each description string names the target field, so ButterKnife's error for a missing id says
     * which field could not be bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvChatGiftMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'"), R.id.tv_chat_gift_message, "field 'mTvChatGiftMessage'");
        target.mRlRedMessage = finder.castView((View) finder.findRequiredView(source, R.id.rl_red_message, "field 'mRlRedMessage'"), R.id.rl_red_message, "field 'mRlRedMessage'");
        target.mIvRedImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_red_image, "field 'mIvRedImage'"), R.id.iv_red_image, "field 'mIvRedImage'");
        target.mTvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mRlRedBackage = finder.castView((View) finder.findRequiredView(source, R.id.rl_red_backage, "field 'mRlRedBackage'"), R.id.rl_red_backage, "field 'mRlRedBackage'");
        target.mLayoutAnimContainer = finder.castView((View) finder.findRequiredView(source, R.id.layout_anim_container, "field 'mLayoutAnimContainer'"), R.id.layout_anim_container, "field 'mLayoutAnimContainer'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are dropped; the views themselves are left untouched.
        target.mTvChatGiftMessage = null;
        target.mRlRedMessage = null;
        target.mIvRedImage = null;
        target.mTvMoney = null;
        target.mRlRedBackage = null;
        target.mLayoutAnimContainer = null;
    }
}
