/*
 * Turns swipe gestures reported through PlayerGestureCallback into changes on the player's
 * brightness and volume progress bars, and reports each new level through onChangeBrightness or
 * onChangeVolume. The gesture side reads the view width and the lock flag from the player, picks
 * an overlay by MoveType, then sends deltas with a Direction. It ends with onGestureEnd, which
 * passes both overlay layouts to d_2.makeInvisible.
 */
package ui.kids.player

import androidx.compose.foundation.gestures.snapping.d_2
import co.cytadex.gesturemodal.enum_.Direction
import co.cytadex.player.ui.gesture.MoveType
import net.jalvatec.features.kid.collection.player.ValbeNixPlayer
import player.gesture.PlayerGestureCallback

class PlayerGestureListener(val player: ValbeNixPlayer) :
    PlayerGestureCallback {

    /**
     * Gives 0 when the player view is absent.
     */
    override fun getViewWidth(): Int = player.playerView?.width ?: 0

    override fun isLocked(): Boolean = player.isLocked

    override fun showOverlay(type: MoveType) {
        when (type) {
            // Any MoveType other than VOLUME selects the brightness layout.
            MoveType.VOLUME -> player.volumeRootLayout?.let { d_2.show(it) }
            else -> player.brightRootLayout?.let { d_2.show(it) }
        }
    }

    override fun adjustBrightness(delta: Float, direction: Direction) {
        val current = player.brightProgressBar?.progress ?: 0
        player.brightProgressBar?.apply {
            progress = when (direction) {
                // Half the delta, truncated toward zero, is added or subtracted. For example,
                // delta 7.0 UP from progress 40 gives 40 + 3 = 43. Any Direction other than UP
                // lowers the level.
                Direction.UP -> current + (delta * 0.5f).toInt()
                else -> current - (delta * 0.5f).toInt()
            }
        }
        // Reports the bar's value after the set, which ProgressBar clamps to its range. Without a
        // bar, the value read before the change is reported.
        player.onChangeBrightness.invoke(player.brightProgressBar?.progress ?: current)
    }

    override fun adjustVolume(delta: Float, direction: Direction) {
        val current = player.volumeProgressBar?.progress ?: 0
        player.volumeProgressBar?.apply {
            progress = when (direction) {
                Direction.UP -> current + (delta * 0.5f).toInt()
                else -> current - (delta * 0.5f).toInt()
            }
        }
        player.onChangeVolume.invoke(player.volumeProgressBar?.progress ?: current)
    }

    override fun onGestureEnd() {
        player.brightRootLayout?.let { d_2.makeInvisible(it) }
        player.volumeRootLayout?.let { d_2.makeInvisible(it) }
    }
}
