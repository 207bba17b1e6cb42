/*
 * Turns Media3 Player.Listener callbacks into four caller-supplied lambdas, one for each of
 * buffering, ready, ended and playing changes.
 */
package app.player.listener

import androidx.media3.common.Player

internal class PlayerEventListener(
    private val onBuffering: () -> Unit,
    private val onReady: () -> Unit,
    private val onEnded: () -> Unit,
    private val onPlayingChange: (Boolean) -> Unit,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> onBuffering()
            // IDLE also goes to onReady, so callers never see a separate idle event.
            Player.STATE_READY, Player.STATE_IDLE -> onReady()
            Player.STATE_ENDED -> onEnded()
        }
    }

    /**
     * Forwarded unchanged and separately from the playback-state callbacks above.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onPlayingChange(isPlaying)
    }
}
