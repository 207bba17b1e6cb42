/*
 * Declares one listener type that is at once a Media3 player, media-source, bandwidth-meter and
 * DRM-session listener and also receives audio-specific callbacks: decoder creation,
 * initialization, errors and release, sink attach and detach, format and output changes,
 * underruns, position advance, session id changes and media period changes. Nothing here has a
 * body, so implementers supply all behaviour; two callbacks take a PlayerEventListener from this
 * package.
 */
package app.media.events;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.List;


/**
 * Any implementer can be passed wherever one of these four Media3 listener types is expected.
 */
public interface AudioEventListener extends Player.Listener, MediaSourceEventListener,
        BandwidthMeter.EventListener, DrmSessionEventListener {
    void onAudioCodecError(Exception error);

    void onAudioDecoderCreated(String decoderName);

    void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    /**
     * Takes exactly the same parameters as onAudioDecoderInitialized, so the two are told apart
     * only by which method is called.
     */
    void onAudioDecoderInitializing(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(DecoderCounters counters);

    void onAudioDecoderError(Exception error);

    void onAudioDecoderReleasedCounters(DecoderCounters counters);

    void onAudioEnabled(DecoderCounters counters);

    void onAudioFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    void onAudioFormatEnabled(Format format, DecoderReuseEvaluation evaluation);

    void onAudioInputFormatChanged(DecoderCounters counters);

    void onAudioSinkAttached(AudioSink.AudioTrackConfig config);

    void onAudioSinkDetached(AudioSink.AudioTrackConfig config);

    void onAudioSinkError(Exception error);

    void onAudioFrameProcessed(int index, long processedLength);

    void onAudioOutputChanged(Object output, long timestamp);

    void onAudioUnderrun(int underrun, long currentPosition, long lastBufferTime);

    void onAudioPositionAdvancing(long positionMs);

    void onAudioSessionIdChanged(int oldSessionId, long duration);

    /**
     * The current period id comes as its own argument, not as an index into the list.
     */
    void onMediaPeriodsChanged(List<MediaSource.MediaPeriodId> urls,
            MediaSource.MediaPeriodId currentUrl);

    void onEventsDispatched(PlayerEventListener listener);

    void onEventsReceived(PlayerEventListener listener);

    void onStarted();

    void onRendererReady(ExoPlayer renderer, Looper looper);

    /**
     * Like onStarted, takes no arguments.
     */
    void release();
}
