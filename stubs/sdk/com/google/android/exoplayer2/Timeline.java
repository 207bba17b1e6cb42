// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): a timeline (not used by the stand-in).
package com.google.android.exoplayer2;

public class Timeline {
}
