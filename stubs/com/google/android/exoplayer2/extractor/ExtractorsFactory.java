// Stand-in for ExoPlayer 2.x: com.google.android.exoplayer2.extractor.ExtractorsFactory (only its type is used).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
