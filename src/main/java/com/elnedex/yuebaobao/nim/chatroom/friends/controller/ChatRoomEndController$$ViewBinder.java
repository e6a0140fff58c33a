/*
 * Connects a ChatRoomEndController to the views of its inflated layout and later lets go of them.
 * bind looks up each view in source by resource id, casts it to the field's type and stores it on
 * the target; only the close-room button also gets a click listener, which forwards to
 * target.onClick. unbind sets all ten fields back to null so the target stops holding the views.
 * bind must run after the layout with these ids exists, because every lookup is required.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomEndController$$ViewBinder<T extends ChatRoomEndController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is not used for the lookup itself; it names the field in the
        // error raised when a required id is missing from source.
        view = finder.findRequiredView(source, R.id.iv_head_view_end, "field 'mIvHeadViewEnd'");
        target.mIvHeadViewEnd = finder.castView(view, R.id.iv_head_view_end, "field 'mIvHeadViewEnd'");
        view = finder.findRequiredView(source, R.id.tv_nick_name_end, "field 'mTvNickNameEnd'");
        target.mTvNickNameEnd = finder.castView(view, R.id.tv_nick_name_end, "field 'mTvNickNameEnd'");
        view = finder.findRequiredView(source, R.id.tv_chatname_type, "field 'mTvChatnameType'");
        target.mTvChatnameType = finder.castView(view, R.id.tv_chatname_type, "field 'mTvChatnameType'");
        view = finder.findRequiredView(source, R.id.tv_room_red_envelope_count, "field 'mTvRoomRedEnvelopeCount'");
        target.mTvRoomRedEnvelopeCount = finder.castView(view, R.id.tv_room_red_envelope_count, "field 'mTvRoomRedEnvelopeCount'");
        view = finder.findRequiredView(source, R.id.tv_room_join_people_count, "field 'mTvRoomJoinPeopleCount'");
        target.mTvRoomJoinPeopleCount = finder.castView(view, R.id.tv_room_join_people_count, "field 'mTvRoomJoinPeopleCount'");
        view = finder.findRequiredView(source, R.id.tv_room_duration, "field 'mTvRoomDuration'");
        target.mTvRoomDuration = finder.castView(view, R.id.tv_room_duration, "field 'mTvRoomDuration'");
        // The description names both the field and the onClick method, since this single view
        // supplies the field and carries the click handler.
        view = finder.findRequiredView(source, R.id.btn_close_room, "field 'mBtnCloseRoom' and method 'onClick'");
        target.mBtnCloseRoom = finder.castView(view, R.id.btn_close_room, "field 'mBtnCloseRoom'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_grid, "field 'mRvGrid'");
        target.mRvGrid = finder.castView(view, R.id.rv_grid, "field 'mRvGrid'");
        view = finder.findRequiredView(source, R.id.ll_recommend_chat_room, "field 'mLlRecommendChatRoom'");
        target.mLlRecommendChatRoom = finder.castView(view, R.id.ll_recommend_chat_room, "field 'mLlRecommendChatRoom'");
        view = finder.findRequiredView(source, R.id.layout_room_end, "field 'mLayoutRoomEnd'");
        target.mLayoutRoomEnd = finder.castView(view, R.id.layout_room_end, "field 'mLayoutRoomEnd'");
    }

    /**
     * Clears the same ten fields that bind set. After this the target must not touch them until
     * bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mIvHeadViewEnd = null;
        target.mTvNickNameEnd = null;
        target.mTvChatnameType = null;
        target.mTvRoomRedEnvelopeCount = null;
        target.mTvRoomJoinPeopleCount = null;
        target.mTvRoomDuration = null;
        target.mBtnCloseRoom = null;
        target.mRvGrid = null;
        target.mLlRecommendChatRoom = null;
        target.mLayoutRoomEnd = null;
    }
}
