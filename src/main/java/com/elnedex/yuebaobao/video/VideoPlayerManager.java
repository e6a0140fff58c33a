/*
 * releaseAllVideos reaches the current player through VideoInfo's package-private getter and calls
 * release on it. It does not reset VideoInfo itself; clearing the record is left to the player's
 * onReleased report.
 */
package com.elnedex.yuebaobao.video;

/**
 * Releases the shared playback, and the callback a player gives to the page that shows it.
 */
public class VideoPlayerManager {

    /**
     * Only static members and a nested interface, so no instance is made.
     */
    private VideoPlayerManager() {
    }

    /**
     * Stops and frees the video that plays (or is paused) now.
     */
    public static void releaseAllVideos() {
        if (VideoInfo.getInstance().getPlayer() != null) {
            VideoInfo.getInstance().getPlayer().release();
        }
    }

    public interface OnPlayerClickListener {
        /**
         * The video was tapped twice.
         */
        void onLikeClick();

        /**
         * The video was swiped to the left; position is the one the player was set up with.
         */
        void onUserClick(int position);
    }
}
