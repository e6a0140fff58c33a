/*
 * Supplies the cells of one page of chat-room emojis. Each cell shows the entry's name and its
 * picture, loaded at SIZE_100 with the gift image options through the base adapter's imageLoader.
 * Views are recycled, so every call writes both the name and the picture for the current position.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.constant.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 一页聊天室表情: the picture and name of each emoji of the page.
 */
public class ChatRoomEmojiAdapter extends BaseListAdapter<RespSystemConfig.SysConfigEntity.GiftInfoEntity> {

    public ChatRoomEmojiAdapter(Context context, List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> emojiList) {
        super(context, emojiList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when no recycled view is passed in. A recycled view is
            // filled again below.
            convertView = getInflater().inflate(R.layout.item_chat_room_emoji, parent, false);
        }
        RespSystemConfig.SysConfigEntity.GiftInfoEntity emoji = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_emoji_name)).setText(emoji.name);
        // The picture URL is built from the entry's image at the 100 size, not from the raw image
        // value.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(emoji.image, ImageSize.SIZE_100),
                (ImageView) convertView.findViewById(R.id.iv_emoji), ImageOptions.getGiftImageOptions());
        return convertView;
    }
}
