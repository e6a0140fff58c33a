// Stand-in for ExoPlayer 2.x: com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (only constructed and passed on).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
