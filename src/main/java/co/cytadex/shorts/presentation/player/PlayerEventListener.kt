package co.cytadex.shorts.presentation.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * The shared player's events for the shorts feed (written from the feed's view model), acted on
 * only while the feed holds the player: a seek or a new item refreshes the progress, a pause sends
 * the watch time, a change of state rechecks autoplay, an error clears the player's overlays' state.
 */
class PlayerEventListener(
    private val guard: ActiveStateGuard,
    private val onProgress: () -> Unit,
    private val onPaused: () -> Unit,
    private val onStateChanged: () -> Unit,
    private val onError: () -> Unit,
) : Player.Listener {
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        if (guard.isActive()) onProgress()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (guard.isActive() && !isPlaying) onPaused()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (!guard.isActive()) return
        onProgress()
        onStateChanged()
    }

    override fun onPlayerError(error: PlaybackException) {
        if (guard.isActive()) onError()
    }
}
