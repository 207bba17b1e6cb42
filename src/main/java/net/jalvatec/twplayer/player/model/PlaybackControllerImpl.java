/*
 * Drives one ExoPlayer for the screen: load builds the media source (with ads when the provider
 * has them), prepares it and starts playing, while listener callbacks from the player are turned
 * into the interface's simpler states. When a Cast controller is connected, load and seek go to it
 * instead. The listener is shared state set later, so every callback first checks it for null.
 */
package net.jalvatec.twplayer.player.model;

import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import net.jalvatec.twplayer.player.view.PlaybackItem;

/**
 * The playback controller on an ExoPlayer: a media plays from its URL (with its video ads when the
 * ads provider has an ad tag); while a Cast session is connected it plays there instead.
 */
public class PlaybackControllerImpl implements PlaybackController {
    private final ExoPlayer player;
    private final DefaultTrackSelector trackSelector;
    private final ImaAdsProvider adsProvider;
    @Nullable
    private final CastController castController;
    private Listener listener;

    public PlaybackControllerImpl(ExoPlayer player, DefaultTrackSelector trackSelector,
                                  ImaAdsProvider adsProvider, @Nullable CastController castController) {
        this.player = player;
        this.trackSelector = trackSelector;
        this.adsProvider = adsProvider;
        this.castController = castController;
        // The Cast controller is told of this controller so it can refer back to it; without a
        // Cast controller every call stays on the local player.
        if (castController != null) {
            castController.setMediaPlayerModel(this);
        }
        // Both playback-state and play-when-ready changes recompute the state, because the
        // reported state depends on both.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                notifyState();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                notifyState();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Maps the player's two values to one state; play-when-ready is tested first. For example,
     * buffering while paused gives PAUSED, buffering while playing gives BUFFERING, and ready
     * while playing gives PLAYING.
     */
    private void notifyState() {
        if (listener == null) {
            return;
        }
        int playbackState = player.getPlaybackState();
        if (!player.getPlayWhenReady() || playbackState == Player.STATE_IDLE) {
            listener.onStateChanged(State.PAUSED);
        } else if (playbackState == Player.STATE_ENDED) {
            listener.onStateChanged(State.ENDED);
        } else if (playbackState == Player.STATE_BUFFERING) {
            listener.onStateChanged(State.BUFFERING);
        } else {
            listener.onStateChanged(State.PLAYING);
        }
    }

    /**
     * Connected-ness is asked each time, so a session that starts or ends between calls changes
     * where the next load or seek goes.
     */
    private boolean isCasting() {
        return castController != null && castController.isConnected();
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    @Override
    public void load(PlaybackItem.PlaybackMedia media) {
        // While casting, the media starts on the remote device at position 0 and the local player
        // is left untouched.
        if (isCasting()) {
            castController.loadRemoteMedia(media, 0);
            return;
        }
        // The item's URL becomes a new source that replaces any previous one; prepare then loads
        // it and playback starts once it is ready.
        player.setMediaSource(adsProvider.createMediaSource(media.getUrl()));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void retry() {
        // Prepares again whatever source was set last, such as after an error, and asks to play.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void resume() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long position) {
        // Routed like load: the Cast device while connected, otherwise the local player.
        if (isCasting()) {
            castController.seek(position);
        } else {
            player.seekTo(position);
        }
    }

    @Override
    public void stop() {
        // Stop keeps the player reusable through a new load, whereas release frees it for good.
        player.stop();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean hasAds() {
        return adsProvider.hasAds();
    }
}
