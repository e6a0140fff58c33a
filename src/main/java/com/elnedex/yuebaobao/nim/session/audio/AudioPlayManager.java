/*
 * Plays audio chat messages through one shared player and marks unread incoming audio as read once
 * it starts. It can also chain playback through a message list. A caller enables chaining with
 * setPlayContext(true, list, startMessage) and then calls playMessage. When a clip completes, the
 * listener installed in startPlay calls playFrom to play the next unread incoming audio; reset
 * ends the chain on interrupt, on error, or when no clip is found.
 */
package com.elnedex.yuebaobao.nim.session.audio;

import android.content.Context;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.NimUIKit;
import com.elnedex.yuebaobao.nim.common.holder.HolderOwner;
import com.elnedex.yuebaobao.nim.common.media.audioplayer.BaseAudioControl;
import com.elnedex.yuebaobao.nim.common.media.audioplayer.Playable;
import com.elnedex.yuebaobao.nim.common.util.storage.LogConfig;

import java.util.List;

public class AudioPlayManager extends BaseAudioControl<IMMessage> {

    /**
     * Created on the first getInstance call with NimUIKit's application context and reused
     * afterwards.
     */
    private static AudioPlayManager instance = null;

    /**
     * Continuous-playback context: onCompletion chains only when continuous is true and both
     * messageList and currentMessage are non-null.
     */
    boolean continuous = false;
    HolderOwner messageList = null;

    IMMessage currentMessage = null;

    private AudioPlayManager(Context context) {
        super(context, true);
    }

    public static AudioPlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager(NimUIKit.getAppContext());
                }
            }
        }

        return instance;
    }

    @Override
    protected void startPlay(Playable audio, AudioControlListener listener) {
        this.audioControlListener = listener;

        // Each callback returns early unless checkAudioPlayerValid passes. Interrupt and error
        // then clear the continuous context through reset, so no further clip is chained.
        BaseAudioControl<IMMessage>.BasePlayerListener playListener = new BasePlayerListener(
                currentAudioPlayer, audio) {
            @Override
            public void onInterrupt() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onInterrupt();

                reset();
            }

            @Override
            public void onError(String error) {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onError(error);
                reset();
            }

            @Override
            public void onCompletion() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                resetAudioController(playable);

                // If playFrom starts another clip, end-of-play is not reported. Otherwise
                // onEndPlay fires and finishPlay runs, the same as for a single play.
                if (continuous && messageList != null && currentMessage != null) {
                    if (!playFrom(messageList, currentMessage)) {
                        if (controlListener != null) {
                            controlListener.onEndPlay(currentPlayable);
                        }
                        finishPlay();
                    }
                } else {
                    if (controlListener != null) {
                        controlListener.onEndPlay(currentPlayable);
                    }
                    finishPlay();
                }
            }
        };
        playListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(playListener);
    }

    public IMMessage getPlayingMessage() {
        // Null when nothing is playing or when the current item is not an AudioMessageItem.
        return isPlayingAudio() && AudioMessageItem.class.isInstance(currentPlayable)? ((AudioMessageItem)currentPlayable).getMessage() : null;
    }

    /**
     * *** 播放控制 ****
     */

    @Override
    public void playMessage(long seekTime,IMMessage message, AudioControlListener listener, int streamType) {
        playInternal(message, listener, streamType, true, seekTime);
    }

    private void playInternal(IMMessage message, AudioControlListener listener, int streamType, boolean updateMessageStatus, long seekTime) {
        // Without an SD card a toast is shown and nothing plays; the message status is left
        // unchanged.
        if (!LogConfig.isSdcardAvailable()) {
            Toast.makeText(context, R.string.sdcard_not_exist_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Playable audioMessageItem = new AudioMessageItem(message);
        // startAudio runs first. The message is marked read and saved through MsgService only if
        // playback started and it is still an unread incoming audio.
        if (startAudio(audioMessageItem, listener, streamType, updateMessageStatus, seekTime) && isUnreadAudio(message)) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }
    }

    private boolean playFrom(HolderOwner owner, IMMessage anchor) {
        List<IMMessage> list = owner.getItems();
        // If the anchor is not in the list, the index stays 0 and the search for the next clip
        // starts from the top.
        int anchorIndex = 0;
        for (int i = anchorIndex; i < list.size(); i++) {
            if (list.get(i).equals(anchor)) {
                anchorIndex = i;
                break;
            }
        }

        int unreadAudioIndex = -1;
        // The scan includes the anchor, which was marked read when it started, so it is normally
        // skipped. Example: with the anchor at 1, outgoing audio at 2 and unread incoming audio at
        // 3, index 3 plays.
        for (int i = anchorIndex; i < list.size(); i++) {
            IMMessage current = list.get(i);
            if (isUnreadAudio(current)) {
                unreadAudioIndex = i;
                break;
            }
        }

        // No unread clip is left: the context is cleared, and returning false makes onCompletion
        // end playback.
        if (unreadAudioIndex == -1) {
            reset();
        } else {
            IMMessage audioMessage = list.get(unreadAudioIndex);
            AudioAttachment audioAttachment = (AudioAttachment)audioMessage.getAttachment();
            // If instance or the attachment is null, false is returned without clearing the
            // context.
            if (instance != null && audioAttachment != null) {
                if (audioMessage.getAttachStatus() != AttachStatusEnum.transferred) {
                    reset();
                    return false;
                } else {
                    if (audioMessage.getStatus() != MsgStatusEnum.read) {
                        audioMessage.setStatus(MsgStatusEnum.read);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(audioMessage);
                    }

                    // Plays with no listener of its own, the current stream type and no seek
                    // offset. currentMessage then moves to this clip so the next completion
                    // continues after it, and the list is refreshed.
                    instance.playInternal(audioMessage, null, getCurrentAudioStreamType(), false, 0);
                    currentMessage = list.get(unreadAudioIndex);
                    owner.notifyDataSetChanged();
                    return true;
                }
            }
        }
        return false;
    }

    final void reset() {
        setPlayContext(false, null, null);
    }

    public void setPlayContext(boolean continuous, HolderOwner messageList, IMMessage currentMessage) {
        this.continuous = continuous;
        this.messageList = messageList;
        this.currentMessage = currentMessage;
    }

    @Override
    public void stopPlaying() {
        super.stopPlaying();
    }

    /**
     * 判断当前为未读音频消息
     * @param message 音频消息
     * @return true 未读音频，false：非音频或已读
     */
    public boolean isUnreadAudio(IMMessage message) {
        // All four must hold: audio type, incoming direction, attachment transferred, and status
        // not yet read.
        return message.getMsgType() == MsgTypeEnum.audio && message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() == AttachStatusEnum.transferred && message.getStatus() != MsgStatusEnum.read;
    }
}
