/*
 * Hooks that PlayerTouchListener calls: the lock check, the view width for the left/right split,
 * the overlay, volume and brightness steps, and the end of a gesture.
 */
package player.gesture

import co.cytadex.gesturemodal.enum_.Direction
import co.cytadex.player.ui.gesture.MoveType

interface PlayerGestureCallback {
    fun isLocked(): Boolean
    fun getViewWidth(): Int
    fun showOverlay(type: MoveType)
    fun adjustVolume(distance: Float, direction: Direction)
    fun adjustBrightness(distance: Float, direction: Direction)
    fun onGestureEnd()
}
