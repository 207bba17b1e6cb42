// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the error of a protected stream the device cannot play.
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {
}
