// Stand-in for ExoPlayer 2.x: com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (its Factory).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    /**
     * Creates nothing; ExoPlayer's Factory builds adaptive selections.
     */
    public static final class Factory {
        private final DefaultBandwidthMeter bandwidthMeter;

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
