/*
 * Writes debug log lines for a player session. State changes, the end and errors are stamped with
 * the milliseconds since startSession, read from the elapsed-realtime clock, which keeps counting
 * through deep sleep. Video size changes carry no session time. The class serves as the player's
 * state, info and internal-error listener.
 */
package net.jalvatec.player;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs a TwExoPlayer session: its state changes and errors, with the time since the session started. Written from
 * its callers (the class was missing).
 */
public class TwExoPlayerEventLogger implements TwExoPlayer.Listener, TwExoPlayer.InfoListener, TwExoPlayer.InternalErrorListener {
    private static final String TAG = "EventLogger";
    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTime() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + getSessionTime() + ", " + playWhenReady + ", " + state + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTime() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", " + pixelWidthHeightRatio + "]");
    }

    private long getSessionTime() {
        // Before startSession runs, the start is 0, so times count from boot. Calling startSession
        // again restarts the count.
        return SystemClock.elapsedRealtime() - sessionStartTimeMs;
    }
}
