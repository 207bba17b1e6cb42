// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): track selections (not used by the stand-in).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
