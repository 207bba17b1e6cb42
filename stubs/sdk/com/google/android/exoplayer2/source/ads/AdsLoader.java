// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): loads the ads of an ads media source.
package com.google.android.exoplayer2.source.ads;

public interface AdsLoader {
    void release();
}
