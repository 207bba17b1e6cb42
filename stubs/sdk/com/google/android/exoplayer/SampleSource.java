// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the media a renderer reads.
package com.google.android.exoplayer;

public interface SampleSource {
}
