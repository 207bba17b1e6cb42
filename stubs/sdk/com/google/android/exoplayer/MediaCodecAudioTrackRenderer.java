// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the audio renderer.
package com.google.android.exoplayer;

import android.os.Handler;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {
    public MediaCodecAudioTrackRenderer(SampleSource source, Object drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, Object eventListener) {
    }
}
