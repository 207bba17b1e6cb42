package net.jalvatec.twplayer.player.model;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import net.jalvatec.twplayer.player.view.PlaybackItem;

/**
 * Plays one media at a time on a player (or on a Cast device while one is connected) and reports
 * the playback state and errors to its listener.
 */
public interface PlaybackController {

    enum State {
        PLAYING,
        PAUSED,
        BUFFERING,
        ENDED
    }

    interface Listener {
        void onStateChanged(State state);

        void onError(PlaybackException error);
    }

    void setListener(Listener listener);

    Player getPlayer();

    DefaultTrackSelector getTrackSelector();

    void load(PlaybackItem.PlaybackMedia media);

    void retry();

    void resume();

    void pause();

    void seekTo(long position);

    void stop();

    void release();

    long getCurrentPosition();

    long getDuration();

    boolean hasAds();
}
