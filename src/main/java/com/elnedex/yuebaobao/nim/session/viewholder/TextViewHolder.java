/*
 * Shows a text message as a chat bubble. The bubble drawable, padding and text color are set
 * directly on the text view according to the message direction. Incoming text passes through the
 * sensitive-word filter and is then rendered with emoji. Clicks and long clicks on the text view
 * go to the base holder's handlers.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.common.SensitiveWordFilter;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.common.util.screen.DensityUtil;
import com.elnedex.yuebaobao.nim.session.emoji.EmojiHelper;

public class TextViewHolder extends MsgViewHolderBase {
    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void findContentViews() {
    }

    @Override
    protected void bindContent() {
        // findContentViews is empty, so the text view is looked up again on every bind.
        TextView bodyTextView = findView(R.id.nim_message_item_text_body);
        setBubbleStyle(bodyTextView);
        int textColor = isIncoming() ? Color.BLACK : Color.WHITE;
        bodyTextView.setTextColor(textColor);
        // The text view takes its own clicks, so each click is forwarded to onContentClick.
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });
        EmojiHelper.showEmoji(NimUIKit.getAppContext(), bodyTextView, getDisplayText(), 0);
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    private void setBubbleStyle(TextView bodyTextView) {
        if (isIncoming()) {
            bodyTextView.setBackgroundResource(R.drawable.nim_message_left_white_bg);
            // The padding is mirrored between directions: incoming uses 15dp on the left and 10dp
            // on the right, outgoing the reverse, and both use 8dp top and bottom.
            bodyTextView.setPadding(DensityUtil.dpToPx(15), DensityUtil.dpToPx(8), DensityUtil.dpToPx(10), DensityUtil.dpToPx(8));
        } else {
            bodyTextView.setBackgroundResource(R.drawable.nim_message_right_blue_bg);
            bodyTextView.setPadding(DensityUtil.dpToPx(10), DensityUtil.dpToPx(8), DensityUtil.dpToPx(15), DensityUtil.dpToPx(8));
        }
    }

    @Override
    protected int getLeftBackground() {
        // Both backgrounds return 0 because setBubbleStyle puts the bubble drawable on the text
        // view itself.
        return 0;
    }

    @Override
    protected int getRightBackground() {
        return 0;
    }

    protected String getDisplayText() {
        // Outgoing content is shown unchanged. Incoming content has filtered words replaced with
        // "*".
        return !isIncoming() ? message.getContent() : SensitiveWordFilter.getInstance().replaceWords(message.getContent(), 2, "*");
    }
}
