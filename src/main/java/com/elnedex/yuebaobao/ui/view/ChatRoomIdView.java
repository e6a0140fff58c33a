/*
 * Shows an " ID: <id> " label on an ImageTextView and styles it by a level string: levels 1 to 3
 * each get their own look and any other value gets the general style. For levels 1 to 3, a
 * non-empty type selects an icon with coloured text; otherwise the label gets a background shape
 * and, for levels 2 and 3, a suffix word. Long-pressing copies the bare id to the clipboard.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ViewUtils;

/**
 * 功能：聊天室ID显示
 */
public class ChatRoomIdView extends ImageTextView {
    private String type;

    public ChatRoomIdView(Context context) {
        super(context);
    }

    public ChatRoomIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPersonId(String id) {
        // Level "0" matches no case, so a person id always gets the general background.
        showIdInfo(id, "0");
    }

    public void showIdInfo(final String id, String level) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" ID: " + id + " ");
        setVisibility(VISIBLE);
        int color;
        // type is checked on each call, so setType must come before showIdInfo to take effect.
        if (TextUtils.equals(level, "1")) {
            if (!TextUtils.isEmpty(type)) {
                setImage(0);
                color = getResources().getColor(R.color.item_describe_text_color);
            } else {
                color = getResources().getColor(R.color.white);
                setBackground(getResources().getDrawable(R.drawable.shape_chatroom_search_generalid));
            }
        } else if (TextUtils.equals(level, "2")) {
            if (!TextUtils.isEmpty(type)) {
                color = getResources().getColor(R.color.search_beautiful_text);
                setImage(R.mipmap.ic_chat_room_beautiful_number);
            } else {
                // With id 1234, level "2" and no type, the text becomes the padded ID plus this
                // suffix, white on the good-id background.
                buffer.append("靓 ");
                color = getResources().getColor(R.color.white);
                setBackground(getResources().getDrawable(R.drawable.shape_chatroom_search_goodid));
            }
        } else if (TextUtils.equals(level, "3")) {
            if (!TextUtils.isEmpty(type)) {
                color = getResources().getColor(R.color.search_super_text);
                setImage(R.mipmap.ic_chat_room_super_number);
            } else {
                buffer.append("超靓 ");
                color = getResources().getColor(R.color.chat_super_text);
                setBackground(getResources().getDrawable(R.drawable.shape_chatroom_super_generalid));
            }
        } else {
            // Any level other than "1", "2" or "3", including null, ends up here.
            color = getResources().getColor(R.color.white);
            setBackground(getResources().getDrawable(R.drawable.shape_chatroom_generalid));
        }
        setTextColor(color);
        setText(buffer);
        setImagePosition(3);
        setImageMargin(getResources().getDimensionPixelSize(R.dimen.view_base_margin_half));
        // Each call replaces the listener, so the copy uses the id from the latest call; returning
        // false leaves the long press unconsumed.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewUtils.copyToClipboard(getContext(), id);
                return false;
            }
        });
    }

    public void setTextSize(int size) {
        super.setTextSize(size);
    }

}
