/*
 * When invoked, takes exoManager.RWT.currentInfo(), sets position from exoPlayer.l0() and duration
 * from the player's duration, and passes the copy to onEveryMinute.
 */
package co.cytadex.floatplayer.domain

import realwatch.RealWatchInfo
import androidx.media3.exoplayer.ExoPlayer

internal class InitialRealWatchEveryMinute(
    private val exoManager: ExoManager,
    private val exoPlayer: ExoPlayer,
    private val onEveryMinute: (RealWatchInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        exoManager.RWT.currentInfo().copy(
            position = exoPlayer.l0(),
            duration = exoPlayer.duration
        ).also { onEveryMinute(it) }
    }
}
