/*
 * Row for a call record message: the text names the kind of call and then either the missed state
 * or the duration formatted by DateUtils.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DateUtils;

/**
 * The record of an audio or video call: missed, or how long it lasted.
 */
public class AVChatViewHolder extends MsgViewHolderBase {

    private TextView recordText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void findContentViews() {
        recordText = findView(R.id.message_item_avchat_text);
    }

    @Override
    protected void bindContent() {
        // Any attachment other than AVChatAttachment fails this cast; every call type except VIDEO
        // is labelled as a voice call.
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String kind = attachment.getType() == AVChatType.VIDEO ? "[视频通话] " : "[语音通话] ";
        recordText.setText(kind + (attachment.getState() == AVChatRecordState.Missed
                ? "未接听" : "通话时长 " + DateUtils.formatDuration(attachment.getDuration())));
    }
}
