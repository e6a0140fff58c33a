// Stand-in for ExoPlayer 2.x: com.google.android.exoplayer2.SimpleExoPlayer, keeping the player state and decoding nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SimpleExoPlayer {
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;

    private final DefaultTrackSelector trackSelector;
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;

    SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            throw new IllegalStateException("player released");
        }
        this.mediaSource = mediaSource;
        // Ready at once, unlike ExoPlayer, which buffers first and reports readiness later.
        playbackState = STATE_READY;
    }

    public void release() {
        released = true;
        mediaSource = null;
        playbackState = STATE_IDLE;
    }
}
