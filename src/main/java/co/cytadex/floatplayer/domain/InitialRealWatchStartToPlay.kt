/*
 * When invoked, builds the same snapshot as InitialRealWatchEveryMinute: the current RWT info with
 * position from exoPlayer.l0() and the player's duration. It then hands that copy to
 * onStartToPlay.
 */
package co.cytadex.floatplayer.domain

import realwatch.RealWatchInfo
import androidx.media3.exoplayer.ExoPlayer

internal class InitialRealWatchStartToPlay(
    private val exoManager: ExoManager,
    private val exoPlayer: ExoPlayer,
    private val onStartToPlay: (RealWatchInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        exoManager.RWT.currentInfo().copy(
            position = exoPlayer.l0(),
            duration = exoPlayer.duration
        ).also {
            onStartToPlay(
                it
            )
        }
    }
}
