/*
 * Photo entry of the media action, with multi-select on: each picked file is sent to the current
 * session as an image message named by its file name, and one tracking event is recorded per
 * image.
 */
package com.elnedex.yuebaobao.nim.session.action;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.EventTracker;

import java.io.File;

public class PhotoAction extends MediaAction {

    public PhotoAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);
    }

    @Override
    protected void sendImage(File file) {
        sendMessage(MessageBuilder.createImageMessage(getSessionId(), getSessionType(), file, file.getName()));
        EventTracker.trackEvent(getActivity(), "Msg_UserMessage_More_Gallery");
    }
}
