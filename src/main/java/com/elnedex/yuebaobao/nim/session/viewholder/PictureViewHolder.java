/*
 * Shows an image message through MsgThumbViewHolder, passing the thumbnail path through unchanged;
 * tapping it opens the picture viewer.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.session.activity.WatchMessagePictureActivity;

public class PictureViewHolder extends MsgThumbViewHolder {

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void onContentClick() {
        WatchMessagePictureActivity.start(context, message);
    }

    @Override
    protected String resolveThumbPath(String path) {
        return path;
    }
}
