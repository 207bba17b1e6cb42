// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): content with ads. No ad is ever loaded, so it plays
// the content source.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class AdsMediaSource implements MediaSource {
    private final MediaSource contentMediaSource;

    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri, Handler handler, MediaSourceEventListener listener);

        int[] getSupportedTypes();
    }

    public interface EventListener {
    }

    /**
     * Keeps only the content source; ExoPlayer passes the ads loader and the view group on to load
     * and show ads.
     */
    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory, AdsLoader adsLoader,
                          ViewGroup adUiViewGroup, Handler eventHandler, EventListener eventListener) {
        this.contentMediaSource = contentMediaSource;
    }

    @Override
    public Uri getUri() {
        return contentMediaSource.getUri();
    }
}
