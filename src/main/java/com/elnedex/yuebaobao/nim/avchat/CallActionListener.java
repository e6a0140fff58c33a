/*
 * Each method is one button press forwarded from a call panel; the hosting screen carries them out
 * against the call engine.
 */
package com.elnedex.yuebaobao.nim.avchat;

/**
 * The call actions the voice panel and the video screen hand to the call screen that hosts them.
 */
public interface CallActionListener {
    void toggleMute();

    void hangUp();

    void toggleSpeaker();

    void switchToVideo();

    void switchToAudio();

    void refuseCall();

    void acceptCall();

    void switchCamera();

    void toggleCamera();

    void toggleRecord();
}
