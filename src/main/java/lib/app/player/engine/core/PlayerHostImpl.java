/*
 * Drives a PlaybackController for a PlayerScreen: the screen's commands go to the controller, and
 * the controller's state changes and errors come back through this listener to the screen. While
 * the state is PLAYING, a main-thread ticker reports the position every second. When a playing
 * period ends, through another state, an error, stop or release, the ticker stops and the
 * wall-clock time played is reported once. Clicks on the player's controls are forwarded to the
 * screen.
 */
package lib.app.player.engine.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import net.jalvatec.twplayer.player.model.PlaybackController;
import net.jalvatec.twplayer.player.view.PlaybackItem;
import net.jalvatec.twplayer.player.view.PlayerScreen;

public class PlayerHostImpl implements PlayerHost, PlaybackController.Listener {
    private final PlayerScreen screen;
    /**
     * Bound to the main looper, so the ticks and the listener calls they make run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackController controller;
    private PositionListener positionListener;
    /** When the current playing period started, or -1 while not playing. */
    private long playingSince = -1;

    /**
     * Reports the position, then reposts itself 1000 ms later; it keeps running, even with no
     * listener set, until stopPlaying removes it.
     */
    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            if (positionListener != null && controller != null) {
                positionListener.onPositionChanged(controller.getCurrentPosition());
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public PlayerHostImpl(PlayerScreen screen) {
        this.screen = screen;
    }

    @Override
    public void setPlaybackController(PlaybackController playbackController) {
        // Registers this object as the controller's listener, so onStateChanged and onError below
        // receive its events.
        controller = playbackController;
        controller.setListener(this);
    }

    @Override
    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    @Override
    public Player getPlayer() {
        return controller != null ? controller.getPlayer() : null;
    }

    @Override
    public DefaultTrackSelector getTrackSelector() {
        return controller != null ? controller.getTrackSelector() : null;
    }

    @Override
    public void load(PlaybackItem.PlaybackMedia media) {
        controller.load(media);
    }

    @Override
    public void selectMediaItem(PlaybackItem.PlaybackMedia media) {
        if (media == null || controller == null) {
            return;
        }
        // The position is read before the load so the new media can be sought back to where the
        // old one was, e.g. 95,000 ms.
        long position = controller.getCurrentPosition();
        controller.load(media);
        controller.seekTo(position);
    }

    @Override
    public void retry() {
        if (controller != null) {
            controller.retry();
        }
    }

    @Override
    public void resume() {
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void stop() {
        // Reporting here first means a later non-PLAYING state finds playingSince at -1 and
        // reports nothing a second time.
        stopPlaying();
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public void release() {
        stopPlaying();
        if (controller != null) {
            controller.release();
            // Cleared so later calls fall through their null checks, and the getters give null, 0
            // or false.
            controller = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return controller != null ? controller.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return controller != null ? controller.getDuration() : 0;
    }

    @Override
    public boolean hasAds() {
        return controller != null && controller.hasAds();
    }

    @Override
    public void onStateChanged(PlaybackController.State state) {
        if (state == PlaybackController.State.PLAYING) {
            // Only the first PLAYING of a period starts the clock and the ticker; without this
            // check a repeated PLAYING would post the ticker again and it would tick twice per
            // second.
            if (playingSince < 0) {
                playingSince = SystemClock.elapsedRealtime();
                handler.post(positionTicker);
            }
        } else {
            stopPlaying();
        }
        screen.onPlayerStateChanged(state);
    }

    /** Ends the playing period: the position ticks stop and the time played is reported. */
    private void stopPlaying() {
        handler.removeCallbacks(positionTicker);
        if (playingSince >= 0) {
            // Counts wall-clock time, not media position: a period that started at 10,000 and
            // stopped at 25,000 elapsed-realtime ms gives onProgress(15000).
            long elapsed = SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
            if (positionListener != null) {
                positionListener.onProgress(elapsed);
            }
        }
    }

    @Override
    public void onError(PlaybackException error) {
        stopPlaying();
        // Only network connection failures or timeouts become NO_CONNECTION; every other error
        // code becomes UNKNOWN.
        boolean connection = error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                || error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT;
        screen.onError(connection ? PlaybackError.NO_CONNECTION : PlaybackError.UNKNOWN);
    }

    /**
     * This click and the ones below go straight to the screen.
     */
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        screen.setFullscreen(isFullscreen);
    }

    @Override
    public void onVideoQualityClicked() {
        screen.showSelectionDialog();
    }

    @Override
    public void onTimeShiftClicked() {
        screen.onTimeShiftClicked();
    }

    @Override
    public void onPictureInPictureClicked() {
        screen.checkPipPermission();
    }
}
