/*
 * startAudio requires a non-empty path. isSameItem decides whether starting the item that is
 * already playing only stops it.
 */
package com.elnedex.yuebaobao.nim.common.media.audioplayer;

/**
 * Something BaseAudioControl can play: an audio file with its length.
 */
public interface Playable {

    /**
     * Length in milliseconds.
     */
    long getDuration();

    /**
     * Local path of the audio file.
     */
    String getPath();

    boolean isSameItem(Playable item);
}
