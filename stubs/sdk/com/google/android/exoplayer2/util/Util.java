// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the user agent and the stream type of an address.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }

    /** By the path's ending: .mpd is DASH, .m3u8 HLS, .ism SmoothStreaming, anything else a plain file. */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".mpd")) return C.TYPE_DASH;
        if (path.endsWith(".m3u8")) return C.TYPE_HLS;
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }

    private Util() {
    }
}
