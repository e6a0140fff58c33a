package com.elnedex.yuebaobao.nim.common.media.audioplayer;

/**
 * Something BaseAudioControl can play: an audio file with its length.
 */
public interface Playable {

    /**
     * Length in milliseconds.
     */
    long getDuration2();

    /**
     * Local path of the audio file.
     */
    String getPath2();

    boolean isSameItem(Playable item);
}
