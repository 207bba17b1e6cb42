// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the player engine, with no decoder: prepare makes it
// ready at once, and while it plays the position follows the clock; the duration is unknown (a live stream).
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
    long UNKNOWN_TIME = -1;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(Exception error);
    }

    /** A part of the player that takes messages (its renderers). */
    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message);
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    int getPlaybackState();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    void release();

    final class Factory {
        private Factory() {
        }

        /**
         * rendererCount is ignored; every player made here is a ClockPlayer.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new ClockPlayer();
        }
    }

    final class ClockPlayer implements ExoPlayer {
        private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private long position;
        private long startedAt = -1;

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        /**
         * The renderers are ignored: none is prepared or told the player's state.
         */
        public void prepare(TrackRenderer... renderers) {
            setState(STATE_PREPARING);
            handler.post(() -> { if (state == STATE_PREPARING) setState(STATE_READY); });
        }

        public void setPlayWhenReady(boolean playWhenReady) {
            position = getCurrentPosition();
            startedAt = playWhenReady ? SystemClock.elapsedRealtime() : -1;
            this.playWhenReady = playWhenReady;
            for (Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        }

        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        public void seekTo(long positionMs) {
            position = positionMs;
            if (startedAt >= 0) startedAt = SystemClock.elapsedRealtime();
        }

        public long getCurrentPosition() {
            return startedAt >= 0 && state == STATE_READY ? position + SystemClock.elapsedRealtime() - startedAt : position;
        }

        public long getDuration() {
            return UNKNOWN_TIME;
        }

        public int getBufferedPercentage() {
            return state == STATE_READY ? 100 : 0;
        }

        public int getPlaybackState() {
            return state;
        }

        /**
         * Messages run on the main thread here, not on ExoPlayer's own playback thread.
         */
        public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
            handler.post(() -> target.handleMessage(messageType, message));
        }

        /**
         * Runs on the caller's thread at once, where ExoPlayer blocks the caller until its
         * playback thread has handled the message.
         */
        public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
            target.handleMessage(messageType, message);
        }

        public void release() {
            listeners.clear();
            state = STATE_IDLE;
        }

        private void setState(int newState) {
            state = newState;
            for (Listener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
