/*
 * Row for a voice message that binds its length, width, play mark and unread dot from the message
 * and from AudioPlayManager's current message. A tap hands playback to AudioPlayManager together
 * with this holder's playListener. The listener refreshes the whole adapter when playback is ready
 * or ends, so every row redraws its play mark, and it counts down the remaining seconds while
 * playing.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.common.media.audioplayer.BaseAudioControl;
import com.elnedex.yuebaobao.nim.common.media.audioplayer.Playable;
import com.elnedex.yuebaobao.nim.common.util.screen.DensityUtil;
import com.elnedex.yuebaobao.nim.session.audio.AudioPlayManager;

/**
 * Voice message: its length in seconds and a play mark. A tap plays it (again: stops it) and then
 * goes on with the next unread voice message of the session; incoming ones show a dot until heard.
 */
public class AudioMsgViewHolder extends MsgViewHolderBase {

    private TextView durationText;
    private ImageView playImage;
    private View unreadDot;

    private final BaseAudioControl.AudioControlListener playListener = new BaseAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(Playable playable) {
            getSessionAdapter().notifyDataSetChanged();
        }

        @Override
        public void onEndPlay(Playable playable) {
            getSessionAdapter().notifyDataSetChanged();
        }

        @Override
        public void updatePlayingProgress(Playable playable, long position) {
            // The holder may have been rebound to another message since playback began, so only a
            // row that now shows the playing message counts down.
            if (message != null && isPlaying()) {
                durationText.setText(seconds(playable.getDuration() - position));
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    protected void findContentViews() {
        durationText = findView(R.id.message_item_audio_duration);
        playImage = findView(R.id.message_item_audio_playing);
        unreadDot = findView(R.id.message_item_audio_unread);
    }

    @Override
    protected void bindContent() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        // An incoming voice file that is not yet transferred is fetched when its row is bound.
        if (isIncoming() && message.getAttachStatus() != AttachStatusEnum.transferred) {
            onDownloadAttachment();
        }
        // The duration is in milliseconds: 10000 ms reads 10" and sets the width to 80 + 40 =
        // 120dp, while 90000 ms is capped at 60 s, giving 320dp.
        long duration = attachment.getDuration();
        durationText.setText(seconds(duration));
        // The bubble grows with the length: 80dp, plus 4dp a second up to 60 seconds.
        durationText.setMinWidth(DensityUtil.dpToPx(80 + 4 * (int) Math.min(60, duration / 1000)));
        // The pause icon marks the one message AudioPlayManager is playing.
        playImage.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        unreadDot.setVisibility(isIncoming() && message.getStatus() != MsgStatusEnum.read ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onContentClick() {
        AudioPlayManager player = AudioPlayManager.getInstance(context);
        player.setPlayContext(true, getSessionAdapter(), message);
        player.playMessage(0, message, playListener, AudioManager.STREAM_MUSIC);
        // Redraws all rows so the play marks follow the manager's new playing message.
        getSessionAdapter().notifyDataSetChanged();
    }

    private boolean isPlaying() {
        return message.isTheSame(AudioPlayManager.getInstance(context).getPlayingMessage());
    }

    private static String seconds(long millis) {
        // Rounds to the nearest second, with at least 1: 400 ms and 1499 ms give 1", and 1500 ms
        // gives 2".
        return Math.max(1, (millis + 500) / 1000) + "\"";
    }
}
