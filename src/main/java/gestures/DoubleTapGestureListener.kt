package gestures

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import co.cytadex.floatplayer.ui.doubletap.DoubleTapOverlay
import app.gesture.DoubleTapListener

/**
 * Turns the player's touches into double taps for [view] (written from its callers): a double tap
 * starts a seek, and taps within [doubleTapDelay] of the last one keep seeking; [resetRunnable]
 * ends that window.
 */
class DoubleTapGestureListener(val view: DoubleTapOverlay) : GestureDetector.SimpleOnGestureListener() {
    val handler = Handler(Looper.getMainLooper())
    val doubleTapDelay = 650L
    var isDoubleTapping = false
    var tapListener: DoubleTapListener? = view

    val resetRunnable = Runnable { isDoubleTapping = false }

    override fun onDown(e: MotionEvent): Boolean {
        if (isDoubleTapping) tapListener?.onTapMove(e.x)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (isDoubleTapping) tapListener?.onDoubleTap(e.x, e.y)
        return isDoubleTapping
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (!isDoubleTapping) {
            isDoubleTapping = true
            handler.removeCallbacks(resetRunnable)
            handler.postDelayed(resetRunnable, doubleTapDelay)
            tapListener?.onDoubleTap(e.x, e.y)
        }
        return true
    }
}
