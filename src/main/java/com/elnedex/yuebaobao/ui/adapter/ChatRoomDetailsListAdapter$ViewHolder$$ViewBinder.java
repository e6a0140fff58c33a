/*
 * Looks up the seven views of a chat room card by id and stores them in the matching
 * ChatRoomDetailsListAdapter.ViewHolder fields, then nulls those fields on unbind. The fields and
 * ids here must stay in step with the @Bind annotations on that holder and with the
 * item_discover_chat layout the adapter inflates for it, since bind writes each field directly by
 * name.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ChatRoomIdView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.square_view.SquareRelativeLayout;

public class ChatRoomDetailsListAdapter$ViewHolder$$ViewBinder<T extends ChatRoomDetailsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line resolves one id inside the source view and casts it to the field's declared
        // class; a missing id or a view of another class makes binding fail, and the message names
        // the field.
        target.mIvRoomCover = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_room_cover, "field 'mIvRoomCover'"), R.id.iv_room_cover, "field 'mIvRoomCover'");
        target.mTvOnlineCount = (ImageTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_count, "field 'mTvOnlineCount'"), R.id.tv_online_count, "field 'mTvOnlineCount'");
        target.mLayoutChatRoomEnterRound = (SquareRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'"), R.id.layout_chat_room_enter_round, "field 'mLayoutChatRoomEnterRound'");
        target.mTvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvCharroomLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_charroom_label, "field 'mTvCharroomLabel'"), R.id.tv_charroom_label, "field 'mTvCharroomLabel'");
        target.mTvChatRoomIdShow = (ChatRoomIdView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chatroom_id_show, "field 'mTvChatRoomIdShow'"), R.id.tv_chatroom_id_show, "field 'mTvChatRoomIdShow'");
        target.mTvAttention = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'"), R.id.tv_attention, "field 'mTvAttention'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the holder keeps no view references after
        // unbinding.
        target.mIvRoomCover = null;
        target.mTvOnlineCount = null;
        target.mLayoutChatRoomEnterRound = null;
        target.mTvNickName = null;
        target.mTvCharroomLabel = null;
        target.mTvChatRoomIdShow = null;
        target.mTvAttention = null;
    }
}
