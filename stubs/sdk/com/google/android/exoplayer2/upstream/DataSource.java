// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): a source of media bytes and its factory.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    interface Factory {
        default DataSource createDataSource() {
            throw new UnsupportedOperationException("this stand-in factory reads no bytes");
        }
    }

    InputStream open(Uri uri) throws IOException;
}
