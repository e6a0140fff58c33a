// Stand-in for ExoPlayer 2.x: com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (only constructed and passed on).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
