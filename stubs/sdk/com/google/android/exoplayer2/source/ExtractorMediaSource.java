// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the progressive source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Unlike ExoPlayer's, this factory keeps no data source, handler or listener, so nothing is
 * loaded.
 */
public final class ExtractorMediaSource {
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener) {
            return new UriMediaSource(uri);
        }
    }

    private ExtractorMediaSource() {
    }
}
