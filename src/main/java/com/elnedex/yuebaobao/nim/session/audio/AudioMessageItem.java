/*
 * Adapts an audio IMMessage to the Playable interface used by the audio player, reading duration
 * and file path from its AudioAttachment.
 */
package com.elnedex.yuebaobao.nim.session.audio;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.nim.common.media.audioplayer.Playable;

public class AudioMessageItem implements Playable {

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public AudioMessageItem(IMMessage message) {
        this.message = message;
    }

    @Override
    public long getDuration() {
        // The cast assumes an audio message; any other attachment type throws ClassCastException.
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }

    @Override
    public String getPath() {
        return ((AudioAttachment) message.getAttachment()).getPath();
    }

    @Override
    public boolean isSameItem(Playable item) {
        // Only another AudioMessageItem can match, and the two are compared with
        // IMMessage.isTheSame.
        if (AudioMessageItem.class.isInstance(item)) {
            return message.isTheSame(((AudioMessageItem)item).getMessage());
        }
        return false;
    }
}
