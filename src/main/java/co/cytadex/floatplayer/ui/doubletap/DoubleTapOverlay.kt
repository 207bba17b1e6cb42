/*
 * Turns double taps over the player into fixed-step seeks, with a ripple animation
 * (CircleClipTapView) and a running seconds counter (SecondsView). Each tap is handed to
 * tapCallback to resolve a direction. The first resolved tap makes the overlay visible through the
 * FloatPlayerFragment binding and hides the player controller. Switching direction moves the
 * counter to the other side and resets it. Every seek goes through seekTo, which clamps the target
 * and, for in-range targets, restarts the gesture listener's reset timer. Taps do nothing until
 * exoManager and gestureListener are set.
 */
package co.cytadex.floatplayer.ui.doubletap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.analytics.PlaybackPayload
import app.player.analytics.trackPlayerEvent
import generated.playback.common.PlaybackEventName
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.ui.PlayerView
import gestures.DoubleTapGestureListener
import app.gesture.DoubleTapListener
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import taps.TapHandler
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import net.jalvatec.R

/**
 * attrs may be null when the overlay is built in code; init branches on it.
 */
class DoubleTapOverlay(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), DoubleTapListener {
    private val rootConstraintLayout: ConstraintLayout
    private val secondsView: SecondsView
    /**
     * The setter applies the style to the seconds text view before storing it, so assigning in
     * init styles the view.
     */
    var textAppearance: Int = 0
        private set(value) {
            TextViewCompat.setTextAppearance(secondsView.textView, value)
            field = value
        }

    /**
     * No backing field; reads and writes go straight to circleClipTapView, which is assigned in
     * init before any of these setters run.
     */
    var animationDuration: Long
        get() = circleClipTapView.animationDuration
        private set(value) {
            circleClipTapView.animationDuration = value
        }
    var icon: Int
        get() = secondsView.icon
        /**
         * The icon cycle is stopped before the drawable is swapped; a later startCycle resumes it.
         */
        private set(value) {
            secondsView.stopCycle()
            secondsView.icon = value
        }

    var iconAnimationDuration: Long
        get() = secondsView.cycleDuration
        private set(value) {
            secondsView.cycleDuration = value
        }

    var tapCircleColor: Int
        get() = circleClipTapView.circleColor
        private set(value) {
            circleClipTapView.circleColor = value
        }
    var circleBackgroundColor: Int
        get() = circleClipTapView.circleBackgroundColor
        private set(value) {
            circleClipTapView.circleBackgroundColor = value
        }
    /**
     * Used twice: as the counter increment in seconds and, times 1000, as the seek step in
     * milliseconds, e.g. 42000 ms forward becomes 52000 ms.
     */
    val seekSeconds: Int

    private val circleClipTapView: CircleClipTapView

    var playerView: PlayerView? = null
    var exoManager: co.cytadex.player.playback.ExoManager? = null
    var gestureListener: DoubleTapGestureListener? = null
    var tapCallback: TapHandler? = null

    var arcSize: Float
        get() = circleClipTapView.arcSize
        internal set(value) {
            circleClipTapView.arcSize = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.forward_overlay, this, true)
        rootConstraintLayout = findViewById(R.id.root_constraint_layout)
        secondsView = findViewById(R.id.seconds_view)
        circleClipTapView = findViewById(R.id.circle_clip_tap_view)

        // Both branches set the same values, except that icon is assigned only when attrs is
        // non-null; otherwise SecondsView keeps its own icon.
        if (attrs != null) {
            seekSeconds = 10
            animationDuration = 650L
            iconAnimationDuration = 750L
            arcSize = context.resources.getDimensionPixelSize(R.dimen.double_tap_arc_size).toFloat()
            tapCircleColor = ContextCompat.getColor(context, R.color.double_tap_circle_color)
            circleBackgroundColor = ContextCompat.getColor(context, R.color.double_tap_background_circle_color)
            textAppearance = R.style.ForwardSecondsTextAppearance
            icon = R.drawable.ic_play_triangle
        } else {
            arcSize = context.resources.getDimensionPixelSize(R.dimen.double_tap_arc_size).toFloat()
            tapCircleColor = ContextCompat.getColor(context, R.color.double_tap_circle_color)
            circleBackgroundColor = ContextCompat.getColor(context, R.color.double_tap_background_circle_color)
            animationDuration = 650L
            iconAnimationDuration = 750L
            seekSeconds = 10
            textAppearance = R.style.ForwardSecondsTextAppearance
        }

        // The overlay starts on the forward side, and updateLayoutSide also starts the icon cycle.
        secondsView.isForward = true
        updateLayoutSide(true)

        circleClipTapView.performAtEnd = {
        }
    }

    override fun onDoubleTap(x: Float, y: Float) {
        val manager = exoManager ?: return
        val seeker = gestureListener ?: return
        // resolveDoubleTapSeek gets the player width (0 if no playerView) and the tap x. It
        // returns true for forward and false for rewind. A null result, or a missing tapCallback,
        // causes no seek.
        val isForward =
            tapCallback?.resolveDoubleTapSeek(
                manager,
                seeker,
                playerView?.width ?: 0,
                x,
            )
        if (visibility != VISIBLE) {
            // The overlay only appears once the tap resolved to a seek direction
            isForward ?: return

            tapCallback?.let { handler ->
                val fragment = handler.target as FloatPlayerFragment
                // The target must be a FloatPlayerFragment whose binding is non-null, or this
                // throws.
                val binding = fragment._binding!!

                binding.playerView.hideController()
                binding.doubleTapOverlay.visibility = View.VISIBLE
            }

            secondsView.visibility = View.VISIBLE
            secondsView.startCycle()
        }
        // Only an explicit false means rewind; null matches neither branch, so an already visible
        // overlay ignores an unresolved tap.
        val isRewind = isForward == false
        val timeToSeek = seekSeconds.toLong()
        if (isRewind) {
            // On a direction change the counter restarts at 0, so the first tap on the new side
            // shows seekSeconds, e.g. 10, not the old total plus 10.
            if (secondsView.isForward) {
                updateLayoutSide(false)
                secondsView.isForward = false
                secondsView.seconds = 0
            }

            // While the flag is raised, the running animator loses all its listeners and is
            // cancelled. The flag is then lowered and a new animator is prepared at this tap, so
            // each tap restarts the ripple from its own point.
            circleClipTapView.removeIdleListener = true
            circleClipTapView.valueAnimator?.let { animator ->
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                animator.cancel()
            }
            circleClipTapView.updatePosition(x, y)
            circleClipTapView.removeIdleListener = false
            circleClipTapView.prepareAnimator()
            circleClipTapView.valueAnimator?.start()
            secondsView.seconds = secondsView.seconds + seekSeconds
            // Can go negative, e.g. 4000 − 10000 = −6000; seekTo clamps that to 0. Analytics
            // receives the unclamped value.
            val seekTarget = manager.currentPosition - (timeToSeek * 1000)

            // Track & Perform Action
            tapCallback?.let { handler ->
                val fragment = handler.target as FloatPlayerFragment
                fragment.getAnalytics().trackEvent("rewind_click")
                trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_VIDEO_SEEK_CHANGED, PlaybackPayload.VideoSeekChangedPayload(seekTarget))
            }

            // Analytics is sent before the seek, and only when tapCallback is set; the seek itself
            // runs regardless.
            seekTo(seekTarget)
        } else if (isForward == true) {
            if (!secondsView.isForward) {
                updateLayoutSide(true)
                secondsView.isForward = true
                secondsView.seconds = 0
            }

            circleClipTapView.removeIdleListener = true
            circleClipTapView.valueAnimator?.let { animator ->
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                animator.cancel()
            }
            circleClipTapView.updatePosition(x, y)
            circleClipTapView.removeIdleListener = false
            circleClipTapView.prepareAnimator()
            circleClipTapView.valueAnimator?.start()
            secondsView.seconds = secondsView.seconds + seekSeconds
            // Can exceed the duration; seekTo clamps it to the end.
            val seekTarget = manager.currentPosition + (timeToSeek * 1000)

            // Track & Perform Action
            tapCallback?.let { handler ->
                val fragment = handler.target as FloatPlayerFragment
                fragment.getAnalytics().trackEvent("fast_forward_click")
                trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_VIDEO_SEEK_CHANGED, PlaybackPayload.VideoSeekChangedPayload(seekTarget))
            }

            seekTo(seekTarget)
        }
    }

    override fun onTapMove(x: Float) {
        val manager = exoManager ?: return
        val seeker = gestureListener ?: return
        // The result is discarded; any effect of a moving tap comes from inside
        // resolveDoubleTapSeek.
        tapCallback?.resolveDoubleTapSeek(manager, seeker, playerView?.width ?: 0, x)
    }

    val secondsTextView: TextView
        get() = secondsView.textView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    // Moves the seconds view to the end side (forward) or the start side (rewind)
    fun updateLayoutSide(alignEnd: Boolean) {
        val constraints = ConstraintSet()
        // Cloning keeps every other constraint in the layout, so only the seconds view's
        // horizontal anchor changes.
        constraints.clone(rootConstraintLayout)
        if (alignEnd) {
            // 6 and 7 are ConstraintSet.START and END. The opposite anchor is cleared first so the
            // view is never pinned to both sides.
            constraints.clear(secondsView.id, 6)
            constraints.connect(secondsView.id, 7, ConstraintSet.PARENT_ID, 7)
        } else {
            constraints.clear(secondsView.id, 7)
            constraints.connect(secondsView.id, 6, ConstraintSet.PARENT_ID, 6)
        }
        secondsView.startCycle()
        constraints.applyTo(rootConstraintLayout)
    }

    // Clamps the target to [0, duration]; in-range seeks keep the gesture in double-tap mode
    fun seekTo(position: Long?) {
        position ?: return

        // Neither the at-or-below-zero case nor the at-or-past-duration case re-arms the gesture
        // listener. Only targets strictly inside (0, duration) keep double-tap mode, e.g. with
        // duration 60000, 65000 seeks to 60000 and returns.
        if (position <= 0) {
            exoManager?.playerWrapper?.seekTo(0)
        } else {
            val duration = exoManager?.duration
            if (duration != null && position >= duration) {
                exoManager?.playerWrapper?.seekTo(duration)
                return
            }
            gestureListener?.let { seeker ->
                seeker.isDoubleTapping = true
                // Removing before posting leaves one pending reset, timed from the latest tap, so
                // rapid taps extend double-tap mode instead of ending it early.
                seeker.handler.removeCallbacks(seeker.resetRunnable)
                seeker.handler.postDelayed(seeker.resetRunnable, seeker.doubleTapDelay)
            }
            exoManager?.playerWrapper?.seekTo(position)
        }
    }
}
