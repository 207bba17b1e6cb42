// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): a media source: the address to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();

    final class MediaPeriodId {
    }
}
