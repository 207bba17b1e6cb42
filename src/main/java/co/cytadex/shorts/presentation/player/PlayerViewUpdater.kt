/*
 * Acts as the AndroidView update callback, setting a PlayerView's resize mode and player binding
 * and writing each property only when it differs from the current value.
 */
package co.cytadex.shorts.presentation.player

import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import co.cytadex.player.playback.ExoManager

internal class PlayerViewUpdater(
    private val isAd: Boolean,
    private val isFilled: Boolean,
    private val isLocked: Boolean,
    private val attachPlayer: Boolean,
    private val exoManager: ExoManager
) : Function1<PlayerView, Unit> {
    override fun invoke(view: PlayerView) {
        // Ads, unfilled items and locked items all use mode 0; only a filled, unlocked, non-ad
        // item zooms to cover the view.
        val desiredMode = if (isAd || !isFilled || isLocked) {
            0
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        if (view.resizeMode != desiredMode) {
            view.resizeMode = desiredMode
        }
        val desiredPlayer = if (attachPlayer) {
            exoManager.currentPlayer
        } else {
            null
        }
        if (view.player != desiredPlayer) {
            view.player = desiredPlayer
        }
    }
}
