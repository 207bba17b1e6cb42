package gesture.listener

import android.view.GestureDetector
import android.view.MotionEvent
import co.cytadex.gesturemodal.GestureModalView
import co.cytadex.gesturemodal.enum_.Direction

class GestureScrollListener(private val listener: GestureModalView): GestureDetector.SimpleOnGestureListener() {

    private var lastY = 0f
    /**
     * Returning true claims the gesture; otherwise the detector reports no later scroll events.
     */
    override fun onDown(e: MotionEvent): Boolean {
        lastY = e.y
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        var distance = distanceY
        val direction: Direction = when {
            // Compares with the previous event's y; lastY is set to the touch-down y at the start
            // of each gesture.
            e2.y - lastY > 0 -> Direction.DOWN
            else -> Direction.UP
        }

        // Upward movement is passed on with its sign inverted
        when(direction) {
            Direction.UP -> distance *= -1
            else -> {}
        }

        listener.moveChildren(distance, direction)
        lastY = e2.y
        return true
    }
}
