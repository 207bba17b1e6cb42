// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): tells its listener when the audio outputs change (no HDMI here: never).
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {
    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final AudioCapabilities capabilities = new AudioCapabilities();

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
    }

    public AudioCapabilities register() {
        return capabilities;
    }

    public void unregister() {
    }
}
