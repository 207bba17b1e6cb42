/*
 * Turns player callbacks into view updates and presenter actions. Each playback state switches the
 * view to a matching mode, and an error triggers either a retry or an analytics report. Only state
 * changes and errors are handled, and every other callback is left empty.
 */
package net.jalvatec.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class PlayerEventListener implements Player.EventListener {

    private TwPlayerView playerView;
    private PlayerPresenter playerPresenter;

    /**
     * The view is captured once here, so a later bind on the presenter does not reach this
     * listener.
     */
    public PlayerEventListener(PlayerPresenter playerPresenter, TwPlayerView playerView) {
        this.playerPresenter = playerPresenter;
        this.playerView = playerView;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_READY splits on playWhenReady: ready and set to play means playback can start, so
        // the startup delay is reported; ready but paused shows pause mode.
        switch (playbackState) {
            case Player.STATE_IDLE:
                playerView.updateViewForIdleMode();
                break;
            case Player.STATE_BUFFERING:
                playerView.updateViewForLoadingMode();
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                    playerView.updateViewForReadyMode();
                    // The presenter sends this report at most once per play call, so a ready state
                    // that comes again after buffering or resume adds no further event.
                    playerPresenter.sendStartupDelay();
                } else {
                    playerView.updateViewForPauseMode();
                }
                break;
            case Player.STATE_ENDED:
                playerView.updateViewForEndMode();
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // A BehindLiveWindowException means the position fell behind a live stream's available
        // window, so the current item is replayed from the same link without ads. Every other
        // error is only reported to analytics.
        if (error.getCause() instanceof BehindLiveWindowException) {
            playerPresenter.retry();
        } else {
            playerPresenter.sendAnalyticsErrorReport();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
