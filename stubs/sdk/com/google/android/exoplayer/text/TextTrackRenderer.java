// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the subtitle renderer.
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;

public final class TextTrackRenderer extends TrackRenderer {
    public TextTrackRenderer(SampleSource source, Object textRenderer, Looper textRendererLooper) {
    }
}
