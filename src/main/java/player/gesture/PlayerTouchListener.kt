/*
 * Turns touches on the player view into volume and brightness steps through a
 * PlayerGestureCallback. onTouch first reports each finger-up, cancel or outside event to
 * onGestureEnd, and then hands the remaining touches to a GestureDetector whose
 * SwipeGestureListener reacts to vertical scrolls. Each scroll picks volume or brightness by the
 * half of the view where the gesture started, shows the matching overlay and reports a step size
 * with a direction. The lock is checked on every scroll, so a locked player consumes scrolls
 * without changing anything.
 */
package player.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import co.cytadex.gesturemodal.enum_.Direction
import co.cytadex.player.ui.gesture.MoveType
import kotlin.math.abs

class PlayerTouchListener(
    context: Context, private val callback: PlayerGestureCallback
) : View.OnTouchListener {
    private var gestureDetector: GestureDetector? = null

    init {
        gestureDetector = GestureDetector(context, SwipeGestureListener())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val y = event?.y ?: 0f
        if (event != null) {
            // The mask strips the pointer index bits, so multi-touch variants compare by action
            // alone. The end callback runs before the y filter below, so it fires for touches at
            // any height.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    callback.onGestureEnd()
                }
            }
        }
        // Touches with y below 400 pixels never reach the gesture detector; a null
        // event counts as y 0.
        if (y < 400) return false
        return gestureDetector?.onTouchEvent(event ?: return false) ?: false
    }

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var isLeftSide = false // true for left, false for right
        private var lastY = 0f

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // return value is ignored
            callback.isLocked()
            return super.onDoubleTap(e)
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            // When locked, the scroll is still consumed by returning true, but nothing is
            // adjusted.
            if (callback.isLocked()) return true
            val absDistanceX = abs(distanceX)
            val absDistanceY = abs(distanceY)
            // A scroll counts as vertical when |distanceY| is at least |distanceX|, so an exact
            // diagonal is vertical. A null start event skips the step.
            if (absDistanceY >= absDistanceX && e1 != null) {
                isLeftSide = e1.x < callback.getViewWidth() * 0.5f
                callback.showOverlay(if (isLeftSide) MoveType.VOLUME else MoveType.BRIGHTNESS)
                // Direction follows the sign of distanceY, the movement since the previous scroll
                // event of this gesture.
                val direction = if (distanceY < 0) Direction.DOWN else Direction.UP
                // velocity is never negative. A distanceY of -12 gives DOWN with 12, a distanceY
                // of 5 gives UP with 5, and 0 gives UP with 0.
                val velocity = if (direction == Direction.DOWN) -distanceY else distanceY
                if (isLeftSide) {
                    callback.adjustVolume(velocity, direction)
                } else {
                    callback.adjustBrightness(velocity, direction)
                }
                lastY = e2.y
            }
            return true
        }
    }
}
