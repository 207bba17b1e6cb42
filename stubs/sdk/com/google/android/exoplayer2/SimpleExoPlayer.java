// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): no decoder or renderer. Preparing a source buffers, then
// is ready on the main thread's next turn; the position advances with the clock while it plays. The
// duration of a source is not known (TIME_UNSET), except for an HlsMediaSource built by its constructor,
// whose playlist is read on a worker thread before it is ready (or fails with onPlayerError and STATE_IDLE).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import java.io.IOException;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike ExoPlayer, which decodes and renders its source, this class keeps only a state and a
 * position driven by the clock; its code never sets STATE_ENDED, so playback never reports an end.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private long playingSince;
    private long duration = C.TIME_UNSET;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        position = 0;
        duration = C.TIME_UNSET;
        setState(STATE_BUFFERING);
        if (mediaSource instanceof HlsMediaSource) {
            new Thread(() -> {
                try {
                    long loaded = ((HlsMediaSource) mediaSource).loadDurationMs();
                    handler.post(() -> {
                        if (source != mediaSource) return;
                        duration = loaded;
                        setState(STATE_READY);
                    });
                } catch (IOException | RuntimeException e) {
                    handler.post(() -> {
                        if (source != mediaSource) return;
                        ExoPlaybackException error = new ExoPlaybackException(e);
                        for (EventListener listener : listeners) listener.onPlayerError(error);
                        setState(STATE_IDLE);
                    });
                }
            }).start();
            return;
        }
        handler.post(() -> {
            if (source == mediaSource) setState(STATE_READY);
        });
    }

    private void setState(int newState) {
        position = getCurrentPosition();
        state = newState;
        playingSince = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        position = getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek here only sets the position and calls onSeekProcessed; ExoPlayer also reports
        // onPositionDiscontinuity and can rebuffer.
        position = Math.max(0, positionMs);
        playingSince = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) listener.onSeekProcessed();
    }

    @Override
    public long getCurrentPosition() {
        boolean playing = state == STATE_READY && playWhenReady;
        return playing ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlayingAd() {
        // Always false here, because no ad ever plays; ExoPlayer returns true while an ad is
        // playing.
        return false;
    }

    @Override
    public void stop() {
        source = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        source = null;
        listeners.clear();
        state = STATE_IDLE;
    }
}
