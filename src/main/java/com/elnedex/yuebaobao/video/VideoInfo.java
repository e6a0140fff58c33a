/*
 * Keeps one process-wide record of the active StandardGSYVideoPlayer with its tag, list position
 * and video size. Players report through setPlaying when they start, setVideoSize when the size is
 * known, and onReleased when they free their media. Size and release reports are checked against
 * the current player, so a player that has been replaced cannot change the record. pauseVideo and
 * clear act on the current player from outside.
 */
package com.elnedex.yuebaobao.video;

import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

/**
 * The shared playback: which player plays now, the tag and list position it was set up with, and
 * the size of its video (VideoTextureView measures itself from it). Only one player plays at a
 * time; a player that starts releases the one before.
 */
public class VideoInfo {

    private static final VideoInfo INSTANCE = new VideoInfo();

    private StandardGSYVideoPlayer player;
    private String playTag = "";
    /**
     * -1 means no position. onReleased and clear reset it to this value.
     */
    private int playPosition = -1;
    private int videoWidth;
    private int videoHeight;

    public static VideoInfo getInstance() {
        return INSTANCE;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    StandardGSYVideoPlayer getPlayer() {
        return player;
    }

    /**
     * Called by a player that starts: the player playing before is released first.
     */
    public void setPlaying(StandardGSYVideoPlayer newPlayer, String tag, int position) {
        if (player != null && player != newPlayer) {
            // The old player is released before the fields are replaced. If that release reports
            // back through onReleased, the record is cleared and then set again below. Starting
            // the same player again only updates the tag and position.
            player.release();
        }
        player = newPlayer;
        playTag = tag == null ? "" : tag;
        playPosition = position;
    }

    public void setVideoSize(StandardGSYVideoPlayer from, int width, int height) {
        // Reports from a player that is not current are dropped, so a late callback from a
        // replaced player does not change the size used for the new one.
        if (from == player) {
            videoWidth = width;
            videoHeight = height;
        }
    }

    /**
     * Called by a player that released its media: forgets it if it is the current one.
     */
    public void onReleased(StandardGSYVideoPlayer released) {
        if (released == player) {
            player = null;
            playTag = "";
            playPosition = -1;
            videoWidth = 0;
            videoHeight = 0;
        }
    }

    /**
     * Pauses the video that plays now, if any.
     */
    public static void pauseVideo() {
        if (INSTANCE.player != null) {
            INSTANCE.player.onVideoPause();
        }
    }

    /**
     * Pauses the video that plays now and forgets which page owns it, so no page pauses or
     * resumes it by position any more; VideoPlayerManager.releaseAllVideos still frees it.
     */
    public static void clear() {
        pauseVideo();
        // The player reference is kept, which is how releaseAllVideos can still reach it.
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -1;
    }
}
