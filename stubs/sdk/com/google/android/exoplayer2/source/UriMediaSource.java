// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the media source each factory makes (the address only).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class UriMediaSource implements MediaSource {
    private final Uri uri;

    public UriMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
