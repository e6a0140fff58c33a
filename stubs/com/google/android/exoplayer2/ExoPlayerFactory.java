// Stand-in for ExoPlayer 2.x (2.5-2.8, not on Maven Central): com.google.android.exoplayer2.ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // Context ignored; ExoPlayer builds renderers from it.
        return new SimpleExoPlayer(trackSelector);
    }
}
