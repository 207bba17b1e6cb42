/*
 * Makes drags move the MotionLayout scene only when they begin inside the cl_main child, and lets
 * a confirmed single tap in the mini state move it to normal. Each touch event goes first to a
 * GestureDetector. onTouchEvent then records whether the current gesture started inside cl_main
 * and passes events on to MotionLayout only while that holds. Taps on the close, play-pause, retry
 * or skip-ad icons are left to those icons. Other taps call collapseIfIdle, and setting
 * enableMotionLayout to false stops all interception.
 */
package co.cytadex.floatplayer.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import net.jalvatec.R

class FloatPlayerMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {
    /**
     * Resolved on first use rather than at construction; its hit rect is the area where a drag may
     * start.
     */
    private val viewToDetectTouch: View by lazy {
        findViewById(R.id.cl_main)
    }

    private val hitRect = Rect()
    /**
     * Set by the first non-up event that lands inside cl_main and cleared only on ACTION_UP or
     * ACTION_CANCEL.
     */
    private var touchInView = false
    private var lastTouchTime: Long = 0
    var enableMotionLayout = true

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            val closeIcon = findViewById<View>(R.id.iv_close)
            val rect1 = Rect()
            closeIcon.getHitRect(rect1)
            val isTouchedCloseIcon = rect1.contains(event.x.toInt(), event.y.toInt())

            val playPauseIcon = findViewById<View>(R.id.iv_play_pause)
            val rect2 = Rect()
            playPauseIcon.getHitRect(rect2)
            val isTouchedPlayPauseIcon = rect2.contains(event.x.toInt(), event.y.toInt())

            val retryIcon = findViewById<View>(R.id.iv_retry)
            val rect3 = Rect()
            retryIcon.getHitRect(rect3)
            val isTouchedOnRetryIcon = rect3.contains(event.x.toInt(), event.y.toInt())

            val skipAdIcon = findViewById<View>(R.id.iv_skip_ad)
            val rect4 = Rect()
            skipAdIcon.getHitRect(rect4)
            val isTouchedOnSkipAdIcon = rect4.contains(event.x.toInt(), event.y.toInt())

            if (!isTouchedCloseIcon && !isTouchedOnSkipAdIcon && !isTouchedPlayPauseIcon && !isTouchedOnRetryIcon && currentState == R.id.mini) {
                collapseIfIdle()
            }
            // The detector's return value is ignored by onTouchEvent.
            return false
        }
    })

    // Transitions to the start state once at least 250 ms have passed since the last accepted tap.
    fun collapseIfIdle() {
        // Updated on each accepted call, so taps within 250 ms of the previous one are ignored.
        val now = System.currentTimeMillis()
        // lastTouchTime changes only on accepted calls: accepted at 1000, a call at 1200 returns
        // (200 < 250), and one at 1300 passes (300 ≥ 250).
        if (now - lastTouchTime < 250 || currentState == R.id.normal) {
            return
        }
        lastTouchTime = now

        // Runs the transition back to the start constraint set first; its completion callback then
        // moves to normal.
        transitionToStart {
            transitionToState(R.id.normal)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enableMotionLayout) {
            // onTouchEvent runs here as a side effect, so the detector and the cl_main check see
            // events even when a child will receive them.
            !onTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchInView = false
                // Up and cancel reach MotionLayout whatever the start point was.
                return super.onTouchEvent(event)
            }

            else -> {
                if (!touchInView) {
                    viewToDetectTouch.getHitRect(hitRect)
                    touchInView = hitRect.contains(event.x.toInt(), event.y.toInt())
                }
            }
        }

        return touchInView && super.onTouchEvent(event)
    }

    companion object {
        const val defaultValue = 0
    }
}
