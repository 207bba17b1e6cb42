package net.jalvatec.twplayer.player.model.mode;

import java.io.Serializable;

/**
 * How an item plays: live (with whether its playback has started), a clip, on demand, or after its end. Travels in a
 * {@link net.jalvatec.twplayer.player.view.PlaybackItem}.
 */
public abstract class PlaybackMode implements Serializable {

    public static class LiveMode extends PlaybackMode {
        private final boolean isPlaybackStarted;

        public LiveMode(boolean isPlaybackStarted) {
            this.isPlaybackStarted = isPlaybackStarted;
        }

        /** A live stream whose playback the user has started (time shift): it seeks like a recording. */
        public boolean isTimeShiftEnabled() {
            return isPlaybackStarted;
        }
    }

    public static class ClipMode extends PlaybackMode {
    }

    public static class OnDemandMode extends PlaybackMode {
    }

    public static class PlaybackEndedMode extends PlaybackMode {
    }
}
