// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the video renderer.
package com.google.android.exoplayer;

import android.content.Context;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, int videoScalingMode, long allowedJoiningTimeMs) {
    }
}
