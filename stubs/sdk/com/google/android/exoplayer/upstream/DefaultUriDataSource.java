// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): reads a URI (http, file, asset) for a sample source.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public final class DefaultUriDataSource {
    public DefaultUriDataSource(Context context, Object transferListener, String userAgent) {
    }
}
