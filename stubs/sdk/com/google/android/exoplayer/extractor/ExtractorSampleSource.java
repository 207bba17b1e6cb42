// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): a media file read and demuxed by extractors.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;

public final class ExtractorSampleSource implements SampleSource {
    public final Uri uri;

    public ExtractorSampleSource(Uri uri, Object dataSource, Object allocator, int requestedBufferSize) {
        this.uri = uri;
    }
}
