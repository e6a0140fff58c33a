// Stand-in for the NetEase IM SDK: in memory, one process, only what the app calls.
package com.netease.nimlib.sdk.media.player;

/** What an AudioPlayer reports, on the main thread. */
public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    /** Playback was stopped before its end. */
    void onInterrupt();

    void onError(String error);

    /** The position reached, in milliseconds, about every half second. */
    void onPlaying(long curPosition);
}
