// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): source events (none are sent).
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
