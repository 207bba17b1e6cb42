package lib.app.player.engine.core;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import net.jalvatec.twplayer.player.model.CustomPlayerControlView;
import net.jalvatec.twplayer.player.model.PlaybackController;
import net.jalvatec.twplayer.player.view.PlaybackItem;

/**
 * Between a player screen and its playback controller: plays what the screen loads, tells the screen
 * the playback state and errors, and hands the controls' clicks to it.
 */
public interface PlayerHost extends CustomPlayerControlView.ExternalControlsListener {

    enum PlaybackError {
        NO_CONNECTION,
        UNKNOWN
    }

    interface PositionListener {
        /** Every second while playing. */
        void onPositionChanged(long position);

        /** The time played, in ms, when playing stops (pause, end, stop). */
        void onProgress(long elapsedTime);
    }

    void setPlaybackController(PlaybackController playbackController);

    void setPositionListener(PositionListener listener);

    Player getPlayer();

    DefaultTrackSelector getTrackSelector();

    void load(PlaybackItem.PlaybackMedia media);

    /** Plays another media (a chosen link) from the current position; a null one leaves playback as it is. */
    void selectMediaItem(PlaybackItem.PlaybackMedia media);

    void retry();

    void resume();

    void pause();

    void stop();

    void release();

    long getCurrentPosition();

    long getDuration();

    boolean hasAds();
}
