/*
 * Lists the steps of a one-to-one call, from ringing through connecting to the running call and an
 * audio-to-video request. Each value carries a flag placing it on the audio side or the video
 * side.
 */
package com.elnedex.yuebaobao.nim.avchat.state;

/**
 * The stages of a P2P call, each belonging to the audio panel or to the video screen.
 */
public enum CallState {
    OUTGOING_AUDIO_CALLING(false),
    INCOMING_AUDIO_CALLING(false),
    AUDIO_CONNECTING(false),
    AUDIO(false),
    INCOMING_AUDIO_TO_VIDEO(false),
    OUTGOING_VIDEO_CALLING(true),
    INCOMING_VIDEO_CALLING(true),
    VIDEO_CONNECTING(true),
    VIDEO(true),
    OUTGOING_AUDIO_TO_VIDEO(true);

    /**
     * Fixed per value and read by both static checks, so any new stage needs the right flag.
     */
    private final boolean video;

    CallState(boolean video) {
        this.video = video;
    }

    /**
     * True for the stages the audio panel shows; false for null.
     */
    public static boolean isActiveState(CallState state) {
        return state != null && !state.video;
    }

    /**
     * True for the stages the video screen shows; false for null.
     */
    public static boolean isVideoState(CallState state) {
        return state != null && state.video;
    }
}
