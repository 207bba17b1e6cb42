package app.media.events;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import bandwidth.BandwidthMonitor;
import playback.PlayerTrack;
import playback.TrackFormat;

/**
 * Audio pipeline callbacks; it also extends three other listener interfaces, so an implementation
 * must handle their events too.
 */
public interface AudioEventListener extends PlayerTrack.Listener, androidx.media3.exoplayer.source.i_2,
        BandwidthMonitor.Listener, androidx.media3.exoplayer.drm.a_2 {
    void onAudioCodecError(Exception error);

    void onAudioDecoderCreated(String decoderName);

    /**
     * Takes the same parameter list as onAudioDecoderInitializing, so the two are told apart only
     * by method name.
     */
    void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderInitializing(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(androidx.media3.exoplayer.f_2 counters);

    void onAudioDecoderError(Exception error);

    void onAudioDecoderReleasedCounters(androidx.media3.exoplayer.f_2 counters);

    void onAudioEnabled(androidx.media3.exoplayer.f_2 counters);

    void onAudioFormatChanged(TrackFormat format, androidx.media3.exoplayer.g_2 evaluation);

    void onAudioFormatEnabled(TrackFormat format, androidx.media3.exoplayer.g_2 evaluation);

    void onAudioInputFormatChanged(androidx.media3.exoplayer.f_2 counters);

    void onAudioSinkAttached(AudioSink.a_2 config);

    void onAudioSinkDetached(AudioSink.a_2 config);

    void onAudioSinkError(Exception error);

    void onAudioFrameProcessed(int index, long processedLength);

    void onAudioOutputChanged(Object output, long timestamp);

    void onAudioUnderrun(int underrun, long currentPosition, long lastBufferTime);

    void onAudioPositionAdvancing(long positionMs);

    void onAudioSessionIdChanged(int oldSessionId, long duration);

    /**
     * Receives the full list and the current entry as separate arguments.
     */
    void onMediaPeriodsChanged(List<androidx.media3.exoplayer.source.h.b_2> urls,
            androidx.media3.exoplayer.source.h.b_2 currentUrl);

    void onEventsDispatched(PlayerEventListener listener);

    void onEventsReceived(PlayerEventListener listener);

    void onStarted();

    /**
     * The renderer is passed together with a Looper.
     */
    void onRendererReady(ExoPlayer renderer, Looper looper);

    void release();
}
