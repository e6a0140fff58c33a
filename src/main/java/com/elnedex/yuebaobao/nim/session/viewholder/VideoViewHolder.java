/*
 * Shows a video message through MsgThumbViewHolder's thumbnail flow using the video layout. A
 * click opens WatchVideoActivity for the message.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.common.util.image.ImageFileUtil;
import com.elnedex.yuebaobao.nim.session.activity.WatchVideoActivity;

public class VideoViewHolder extends MsgThumbViewHolder {

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_video;
    }

    @Override
    protected void onContentClick() {
        WatchVideoActivity.start(context, message);
    }

    @Override
    protected String resolveThumbPath(final String thumbPathForSave) {
        // Despite its name, the parameter holds the attachment's file path passed in by
        // bindContent. The saved thumbnail path is returned only when isThumbValid accepts the
        // pair; otherwise null makes the base show the default drawable.
        final String thumbPath = ((VideoAttachment) message.getAttachment()).getThumbPathForSave();

        return ImageFileUtil.isThumbValid(thumbPathForSave, thumbPath) ? thumbPath : null;
    }
}
