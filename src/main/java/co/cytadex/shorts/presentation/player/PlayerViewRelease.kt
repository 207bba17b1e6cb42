/*
 * Returned from a DisposableEffect so that, on disposal, the view drops its player and joins the
 * end of the pool for reuse.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.ui.PlayerView

internal class PlayerViewRelease(
    private val pool: PlayerViewPool,
    private val playerView: PlayerView
) : DisposableEffectResult {
    override fun dispose() {
        playerView.player = null
        pool.playerViewPool.addLast(playerView)
    }
}
