/*
 * Binds SeatView's seven annotated fields by resource id through a ButterKnife Finder. bind looks
 * up each id as a required view and casts it to the field's type, in the same order as the fields
 * are declared. unbind sets every one of those fields back to null, so the target must not touch
 * them after unbinding.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SeatView$$ViewBinder<T extends SeatView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The single local view is reused for each lookup; it only carries the found view into the
        // following cast.
        View view;
        // The quoted field text is the name that ButterKnife reports when the id is missing from
        // the layout or the cast fails.
        view = finder.findRequiredView(source, R.id.v_ripple_view, "field 'mVRippleView'");
        target.mVRippleView = finder.castView(view, R.id.v_ripple_view, "field 'mVRippleView'");
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.layout_ripple_out, "field 'mLayoutRippleOut'");
        target.mLayoutRippleOut = finder.castView(view, R.id.layout_ripple_out, "field 'mLayoutRippleOut'");
        view = finder.findRequiredView(source, R.id.iv_head_view_tag, "field 'mIvHeadViewTag'");
        target.mIvHeadViewTag = finder.castView(view, R.id.iv_head_view_tag, "field 'mIvHeadViewTag'");
        view = finder.findRequiredView(source, R.id.iv_chat_room_receiver, "field 'mIvChatRoomReceiver'");
        target.mIvChatRoomReceiver = finder.castView(view, R.id.iv_chat_room_receiver, "field 'mIvChatRoomReceiver'");
        view = finder.findRequiredView(source, R.id.v_seat_emoji, "field 'mVSeatEmoji'");
        target.mVSeatEmoji = finder.castView(view, R.id.v_seat_emoji, "field 'mVSeatEmoji'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the target is unbound.
        target.mVRippleView = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mLayoutRippleOut = null;
        target.mIvHeadViewTag = null;
        target.mIvChatRoomReceiver = null;
        target.mVSeatEmoji = null;
    }
}
