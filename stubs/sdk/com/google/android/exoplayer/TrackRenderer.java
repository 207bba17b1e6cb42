// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): a renderer of one track, over the source it reads.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
    public void handleMessage(int messageType, Object message) {
    }
}
