// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the SmoothStreaming source factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Its factory loads no manifest and ignores its arguments, keeping only the address.
 */
public final class SsMediaSource {
    public static final class Factory {
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        public MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener) {
            return new UriMediaSource(uri);
        }
    }

    private SsMediaSource() {
    }
}
