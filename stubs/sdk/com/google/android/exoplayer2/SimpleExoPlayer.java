// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the older Java player calls.
// It renders no picture: prepare() reads the stream's HLS playlist for its duration, then reports
// STATE_READY (or an error and STATE_IDLE); the position runs on the clock while playing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    private long positionMs;
    private long playingSinceMs;
    private int preparation;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        final int token = ++preparation;
        setState(STATE_BUFFERING);
        final HlsMediaSource source = (HlsMediaSource) mediaSource;
        new Thread(() -> {
            try {
                long duration = source.loadDurationMs();
                mainHandler.post(() -> {
                    if (token != preparation) return;
                    durationMs = duration;
                    playingSinceMs = SystemClock.elapsedRealtime();
                    setState(STATE_READY);
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    if (token != preparation) return;
                    ExoPlaybackException error = new ExoPlaybackException(e);
                    for (EventListener listener : listeners) listener.onPlayerError(error);
                    setState(STATE_IDLE);
                });
            }
        }).start();
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        playingSinceMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) setState(STATE_READY);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        playingSinceMs = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) listener.onSeekProcessed();
    }

    @Override
    public void stop() {
        positionMs = getCurrentPosition();
        preparation++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        preparation++;
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && playbackState == STATE_READY)
            position += SystemClock.elapsedRealtime() - playingSinceMs;
        return Math.min(position, durationMs);
    }
}
