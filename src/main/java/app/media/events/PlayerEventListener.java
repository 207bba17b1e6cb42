/*
 * Defines the callbacks that the dispatch classes in this package deliver, plus two value types.
 * EventTime is an immutable snapshot of timelines, periods and positions at one event, and
 * EventFlags pairs a set of event flags with the EventTime for each of them. CompositeCallback
 * builds EventFlags from a collector's time table before calling onEvents, while the other
 * dispatchers call one method each.
 */
package app.media.events;

import android.util.SparseArray;

import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;


public interface PlayerEventListener {
    final class EventFlags {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        /**
         * Copies only the times for flagged events: with flags {1, 5} and eventTimes holding keys
         * 1, 3 and 5, times ends up with keys 1 and 5. requireNonNull throws if a flagged key has
         * no time, so callers must record a time for every flag.
         */
        public EventFlags(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            SparseArray<EventTime> times = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int key = flags.get(i);
                EventTime eventTime = eventTimes.get(key);
                Objects.requireNonNull(eventTime);
                times.append(key, eventTime);
            }
            this.eventTimes = times;
        }

        /**
         * Answers from flags alone; the result matches eventTimes because the constructor stored a
         * time for every flag.
         */
        public boolean contains(int event) {
            return this.flags.contains(event);
        }
    }

    final class EventTime {
        /**
         * Fields come in two groups, the event's own timeline, window, period and position and
         * their current* counterparts, plus realtimeMs and totalBufferedDurationMs.
         */
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final long eventPositionMs;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long currentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaSource.MediaPeriodId currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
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
         * Compares all ten fields: primitives with ==, object fields through Objects.equals.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null && EventTime.class == o.getClass()) {
                EventTime other = (EventTime) o;
                // Primitive fields are compared first, so a cheap mismatch returns before any
                // Objects.equals call on timelines or period ids.
                return this.realtimeMs == other.realtimeMs && this.windowIndex == other.windowIndex && this.eventPositionMs == other.eventPositionMs && this.currentWindowIndex == other.currentWindowIndex && this.currentPositionMs == other.currentPositionMs && this.totalBufferedDurationMs == other.totalBufferedDurationMs && Objects.equals(this.timeline, other.timeline) && Objects.equals(this.mediaPeriodId, other.mediaPeriodId) && Objects.equals(this.currentTimeline, other.currentTimeline) && Objects.equals(this.currentMediaPeriodId, other.currentMediaPeriodId);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Boxes the same ten fields that equals compares, so equal instances always hash
            // alike; each call allocates a new array.
            return Arrays.hashCode(new Object[]{this.realtimeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.eventPositionMs, this.currentTimeline, this.currentWindowIndex, this.currentMediaPeriodId, this.currentPositionMs, this.totalBufferedDurationMs});
        }
    }

    void onEvents(Player player, EventFlags events);

    void onRepeatModeChanged(int repeatMode);

    void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData);

    void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error);

    void onPlayerError(PlaybackException error);

    /**
     * Unlike the other EventTime callbacks, this one takes the event time last.
     */
    void onPositionDiscontinuity(int oldPositionMs, long newPositionMs, EventTime eventTime);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onVideoCodecChanged(DecoderCounters decoderCounters);

}
