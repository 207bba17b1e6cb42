// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the device's audio output capabilities.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
}
