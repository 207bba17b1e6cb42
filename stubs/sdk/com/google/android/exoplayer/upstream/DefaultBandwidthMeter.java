// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): estimates the bandwidth from the transfers it is told of.
package com.google.android.exoplayer.upstream;

import android.os.Handler;

public final class DefaultBandwidthMeter {
    public DefaultBandwidthMeter(Handler eventHandler, Object eventListener) {
    }
}
