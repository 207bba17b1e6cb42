// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the default bandwidth meter.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
