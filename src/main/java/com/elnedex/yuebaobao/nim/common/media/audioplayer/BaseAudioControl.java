/*
 * Keeps at most one AudioPlayer, in currentAudioPlayer. Its state moves from STOP to READY in
 * startAudio, to PLAYING in onPrepared, and back to STOP in resetAudioController. The subclass
 * gives each new player its own BasePlayerListener. Because every listener compares its player
 * with currentAudioPlayer, callbacks from a stopped or replaced player have no effect. playMessage
 * is the public entry point, and subclasses reach startAudio from it.
 */
package com.elnedex.yuebaobao.nim.common.media.audioplayer;

import android.content.Context;
import android.media.ToneGenerator;
import android.text.TextUtils;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one Playable at a time through the IM SDK's AudioPlayer and tells an AudioControlListener
 * when it is ready, how far it got and when it ended. Subclasses decide what is played (T) and
 * attach the player listener (startPlay).
 */
public abstract class BaseAudioControl<T> {

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        /**
         * position in milliseconds.
         */
        void updatePlayingProgress(Playable playable, long position);
    }

    /**
     * STOP means no player is active, READY means start was called, and PLAYING means the player
     * reported it is prepared. isPlayingAudio counts both READY and PLAYING.
     */
    private static final int STATE_STOP = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_PLAYING = 2;

    protected final Context context;
    protected AudioPlayer currentAudioPlayer;
    /**
     * The item of the current player. startAudio compares it with a new item to detect a second
     * tap on the same item.
     */
    protected Playable currentPlayable;
    /**
     * stopPlaying notifies this listener with onEndPlay.
     */
    protected AudioControlListener audioControlListener;

    private final boolean endTone;
    private int state = STATE_STOP;
    /**
     * The stream of the last started playback. finishPlay plays its tone on this stream.
     */
    private int currentAudioStreamType;
    /**
     * A start offset in milliseconds waiting for onPrepared. It is applied once and then reset to
     * 0.
     */
    private long seekPosition;

    /**
     * endTone: a short tone marks the end of playback (finishPlay).
     */
    protected BaseAudioControl(Context context, boolean endTone) {
        this.context = context;
        this.endTone = endTone;
    }

    /**
     * Attaches a BasePlayerListener for this playable to currentAudioPlayer.
     */
    protected abstract void startPlay(Playable playable, AudioControlListener listener);

    /**
     * Plays the item from seekTime (ms) on the given audio stream.
     */
    public abstract void playMessage(long seekTime, T item, AudioControlListener listener, int streamType);

    /**
     * Starts playable from seekTime (ms) on streamType. Whatever plays is stopped first; when
     * toggleSame is set and the same item was playing, that stop is all (a second tap stops).
     * False when nothing was started.
     */
    protected boolean startAudio(Playable playable, AudioControlListener listener, int streamType,
                                 boolean toggleSame, long seekTime) {
        String path = playable.getPath();
        // With no file there is nothing to play, and any current audio keeps playing, because this
        // return comes before the stop.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isPlayingAudio()) {
            // This is checked before stopping, while the playing item is still known.
            boolean same = currentPlayable != null && currentPlayable.isSameItem(playable);
            stopPlaying();
            // For example, tapping the playing message again with toggleSame true stops it and
            // returns false. Tapping another message stops the first one and goes on to start the
            // second.
            if (toggleSame && same) {
                return false;
            }
        }
        currentPlayable = playable;
        currentAudioStreamType = streamType;
        seekPosition = seekTime;
        // Every start gets a fresh player, so the old player's listener can never match it.
        currentAudioPlayer = new AudioPlayer(context);
        currentAudioPlayer.setDataSource(path);
        // The subclass attaches its listener before start, so none of the new player's callbacks
        // are lost.
        startPlay(playable, listener);
        // State stays READY from here until onPrepared sets PLAYING or an end or stop sets STOP.
        state = STATE_READY;
        currentAudioPlayer.start(streamType);
        // The listener hears this right after start, not after preparation, so playback may not
        // have begun yet.
        if (listener != null) {
            listener.onAudioControllerReady(playable);
        }
        return true;
    }

    public boolean isPlayingAudio() {
        return currentAudioPlayer != null && (state == STATE_READY || state == STATE_PLAYING);
    }

    public int getCurrentAudioStreamType() {
        return currentAudioStreamType;
    }

    /**
     * Stops what plays; its listener hears onEndPlay.
     */
    public void stopPlaying() {
        if (currentAudioPlayer == null) {
            return;
        }
        Playable stopped = currentPlayable;
        // The listener is detached before stop, so the stopped player has no listener left to
        // deliver onInterrupt or onCompletion to. onEndPlay then comes only from the call below.
        currentAudioPlayer.setOnPlayListener(null);
        currentAudioPlayer.stop();
        resetAudioController(stopped);
        if (audioControlListener != null) {
            audioControlListener.onEndPlay(stopped);
        }
    }

    /**
     * Drops the player of the playable that ended; nothing plays afterwards.
     */
    protected void resetAudioController(Playable playable) {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.setOnPlayListener(null);
            currentAudioPlayer = null;
        }
        // currentPlayable is left unchanged. With no player, isPlayingAudio is false.
        state = STATE_STOP;
    }

    /**
     * Playback is over: sounds the end tone when enabled.
     */
    protected void finishPlay() {
        if (!endTone) {
            return;
        }
        // The tone plays at 60 on ToneGenerator's 0–100 volume scale, on the stream the audio
        // used.
        final ToneGenerator tone = new ToneGenerator(currentAudioStreamType, 60);
        tone.startTone(ToneGenerator.TONE_PROP_ACK, 150);
        // The generator is released 300 ms later on the main thread. That is after the 150 ms tone
        // has finished, so the tone is not cut short and the generator does not stay allocated.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tone.release();
            }
        }, 300);
    }

    /**
     * Follows one player; events of a player that is no longer current are ignored.
     */
    public class BasePlayerListener implements OnPlayListener {
        /**
         * The player this listener follows. Every event compares it with currentAudioPlayer.
         */
        protected final AudioPlayer player;
        protected final Playable playable;
        protected AudioControlListener controlListener;

        public BasePlayerListener(AudioPlayer player, Playable playable) {
            this.player = player;
            this.playable = playable;
        }

        public void setAudioControlListener(AudioControlListener listener) {
            this.controlListener = listener;
        }

        protected boolean checkAudioPlayerValid() {
            // This becomes false once another startAudio has replaced the player, or an end or
            // stopPlaying has set currentAudioPlayer to null.
            return player != null && player == currentAudioPlayer;
        }

        @Override
        public void onPrepared() {
            if (!checkAudioPlayerValid()) {
                return;
            }
            state = STATE_PLAYING;
            // For example, startAudio with seekTime 5000 stores 5000. On preparation the player
            // jumps to 5 s and the offset returns to 0, so a later preparation starts from the
            // beginning. The int cast holds offsets up to about 24 days.
            if (seekPosition > 0) {
                player.seekTo((int) seekPosition);
                seekPosition = 0;
            }
        }

        @Override
        public void onPlaying(long position) {
            // Progress from a replaced player is dropped, as is all progress when no
            // controlListener was set.
            if (checkAudioPlayerValid() && controlListener != null) {
                controlListener.updatePlayingProgress(playable, position);
            }
        }

        @Override
        public void onInterrupt() {
            // An interrupt or an error ends playback the same way completion does, but without the
            // end tone.
            end();
        }

        @Override
        public void onError(String error) {
            end();
        }

        @Override
        public void onCompletion() {
            // The tone sounds only if this player was still current, so a replaced player's
            // completion stays silent.
            if (end()) {
                finishPlay();
            }
        }

        /**
         * For a player that is no longer current, this does nothing and returns false. Otherwise
         * it drops the player, tells controlListener with onEndPlay, and returns true.
         */
        private boolean end() {
            if (!checkAudioPlayerValid()) {
                return false;
            }
            resetAudioController(playable);
            if (controlListener != null) {
                controlListener.onEndPlay(playable);
            }
            return true;
        }
    }
}
