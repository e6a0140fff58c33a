/*
 * Shows a centered notification label. Its text comes from the message content, or from the
 * "content" entry of the remote extension when the content is empty. When both are missing, a
 * fixed placeholder is kept. Emoji are rendered in the label.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.session.emoji.EmojiHelper;

import java.util.Map;

public class NotificationViewHolder2 extends MsgViewHolderBase {
    protected TextView labelText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected boolean isCenterContent() {
        return true;
    }

    @Override
    protected void findContentViews() {
        labelText = (TextView) rootView.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContent() {

        // This placeholder survives only when the content is empty and the remote extension is
        // null or empty.
        String showText = "未知通知提醒";
        if(TextUtils.isEmpty(message.getContent())){
            //从服务器取通知内容
            Map<String,Object> map = message.getRemoteExtension();
            if(map != null && !map.isEmpty()){
                showText = (String) map.get("content");
            }
        }else{
            showText = message.getContent();
        }
        setLabelText(showText);
    }

    private void setLabelText(String text) {
        EmojiHelper.showEmojiLabel(context, labelText, text, 0);
        // LinkMovementMethod makes any link spans in the rendered label respond to taps.
        labelText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
