package app.media.events;

import android.util.SparseArray;

import androidx.compose.animation.core.p_2;
import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import loading.LoadEventInfo;
import loading.MediaLoadData;
import playback.FlagSet;
import playback.PlaybackParameters;
import playback.PlayerTrack;
import playback.Timeline;

/**
 * Player event callbacks, plus the types that describe which events fired and when.
 */
public interface PlayerEventListener {
    /**
     * Pairs the set of fired events with one EventTime per fired event.
     */
    final class EventFlags {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        public EventFlags(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            // Copies only keys present in flags; extra entries in eventTimes are dropped. Every
            // flagged key needs an entry or requireNonNull throws. Example: flags {3, 7} with
            // eventTimes {3, 5, 7} keeps {3, 7}.
            SparseArray<EventTime> times = new SparseArray<>(flags.bits.size());
            for (int i = 0; i < flags.bits.size(); i++) {
                int key = flags.keyAt(i);
                EventTime eventTime = eventTimes.get(key);
                Objects.requireNonNull(eventTime);
                times.append(key, eventTime);
            }
            this.eventTimes = times;
        }

        /**
         * Reads the flag bits only, not eventTimes.
         */
        public boolean contains(int event) {
            return this.flags.bits.get(event);
        }
    }

    /**
     * Snapshot of where an event belongs (timeline, window, period, position) next to where the
     * player currently is, plus buffered duration.
     */
    final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final androidx.media3.exoplayer.source.h.b_2 mediaPeriodId;
        public final long eventPositionMs;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;
        public final androidx.media3.exoplayer.source.h.b_2 currentMediaPeriodId;
        public final long currentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, androidx.media3.exoplayer.source.h.b_2 mediaPeriodId, long eventPositionMs, Timeline currentTimeline, int currentWindowIndex, androidx.media3.exoplayer.source.h.b_2 currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        /**
         * Compares all ten fields: primitives with ==, object fields through p_2.n.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null && EventTime.class == o.getClass()) {
                EventTime other = (EventTime) o;
                return this.realtimeMs == other.realtimeMs && this.windowIndex == other.windowIndex && this.eventPositionMs == other.eventPositionMs && this.currentWindowIndex == other.currentWindowIndex && this.currentPositionMs == other.currentPositionMs && this.totalBufferedDurationMs == other.totalBufferedDurationMs && p_2.n(this.timeline, other.timeline) && p_2.n(this.mediaPeriodId, other.mediaPeriodId) && p_2.n(this.currentTimeline, other.currentTimeline) && p_2.n(this.currentMediaPeriodId, other.currentMediaPeriodId);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields equals compares; a field added to one must be added to
            // the other or equal snapshots may hash differently.
            return Arrays.hashCode(new Object[]{this.realtimeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.eventPositionMs, this.currentTimeline, this.currentWindowIndex, this.currentMediaPeriodId, this.currentPositionMs, this.totalBufferedDurationMs});
        }
    }

    void onEvents(PlayerTrack player, EventFlags events);

    void onRepeatModeChanged(int repeatMode);

    void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData);

    void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error);

    void onPlayerError(PlaybackException error);

    /**
     * PositionDiscontinuityDispatch passes its reason into the first parameter.
     */
    void onPositionDiscontinuity(int oldPositionMs, long newPositionMs, EventTime eventTime);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onVideoCodecChanged(androidx.media3.exoplayer.f_2 decoderCounters);

}
