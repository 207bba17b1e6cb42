/*
 * Turns media3 player events into the four given callbacks.
 */
package kidslistener

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/** The kids player's playback states: buffering, ready, ended, and a playback error. */
class PlaybackStateListener(
    private val onBuffering: () -> Unit,
    private val onReady: () -> Unit,
    private val onEnded: () -> Unit,
    private val onError: (PlaybackException) -> Unit,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only buffering, ready and ended are routed; any other state, such as idle, calls
        // nothing.
        when (playbackState) {
            Player.STATE_BUFFERING -> onBuffering()
            Player.STATE_READY -> onReady()
            Player.STATE_ENDED -> onEnded()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Every playback error goes to onError unchanged.
        onError(error)
    }
}
