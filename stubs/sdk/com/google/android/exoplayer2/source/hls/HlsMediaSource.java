// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the HLS source and its factory. A source
// made with the constructor reads its playlist for the duration (SimpleExoPlayer.prepare).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource implements MediaSource {
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /**
         * Returns a plain UriMediaSource, not an HlsMediaSource, so SimpleExoPlayer.prepare never
         * reads its playlist; ExoPlayer's factory builds a real HLS source.
         */
        public MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener) {
            return new UriMediaSource(uri);
        }
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /**
     * Sums the #EXTINF segment durations of the media playlist; a master playlist is followed to its
     * first variant.
     */
    public long loadDurationMs() throws IOException {
        Uri playlist = uri;
        // ExoPlayer's HlsMediaSource has no such method; here the loop allows one hop from master
        // to variant, so a master whose first variant is itself a master ends in the IOException
        // below.
        for (int hop = 0; hop < 2; hop++) {
            double seconds = 0;
            boolean media = false;
            String variant = null;
            boolean nextIsVariant = false;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    dataSourceFactory.createDataSource().open(playlist), StandardCharsets.UTF_8))) {
                String line = reader.readLine();
                if (line == null || !line.trim().equals("#EXTM3U")) throw new IOException("not an HLS playlist: " + playlist);
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF:")) {
                        media = true;
                        seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        nextIsVariant = true;
                    } else if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
                        if (variant == null) variant = line;
                        nextIsVariant = false;
                    }
                }
            }
            if (media) return Math.round(seconds * 1000);
            if (variant == null) break;
            playlist = Uri.parse(java.net.URI.create(playlist.toString()).resolve(variant).toString());
        }
        throw new IOException("no media segments in " + uri);
    }
}
