/*
 * Shows a team notification as centered text, with no portrait, nickname or side bubble. The text
 * is built by MsgNotificationHelper from the message and its session id and passed through
 * EmojiHelper. LinkMovementMethod makes links inside it respond to taps.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.session.emoji.EmojiHelper;
import com.elnedex.yuebaobao.nim.session.helper.MsgNotificationHelper;

/**
 * 群通知消息展示
 */
public class NotificationViewHolder extends MsgViewHolderBase {
    protected TextView labelText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void findContentViews() {
        labelText = (TextView) rootView.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContent() {
        showText(getNotificationText());
    }

    /**
     * Subclasses can override this to change the text and still keep the emoji and link handling.
     */
    protected String getNotificationText() {
        return MsgNotificationHelper.getMsgShowText(message, message.getSessionId());
    }

    private void showText(String text) {
        EmojiHelper.setEmojiText(context, labelText, text, 0);
        labelText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean isCenterContent() {
        return true;
    }
}
