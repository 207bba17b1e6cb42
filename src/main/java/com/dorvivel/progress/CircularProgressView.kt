package com.dorvivel.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import net.jalvatec.R

/**
 * Square view that draws a filled background circle and, once started, a stroked arc that either
 * spins with a growing and shrinking sweep or eases toward the set progress angle.
 */
class CircularProgressView : View {
    private val progressPaint: Paint
    private val backgroundPaint: Paint
    private val padding: Int
    private val arcBounds = RectF()
    private val decelerateInterpolator: DecelerateInterpolator
    private val accelerateInterpolator: AccelerateInterpolator

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view becomes the smaller of the two resolved sizes so it stays square; the dimension
        // from init is only the preferred size.
        size = Math.min(resolveSize(size, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec))
        setMeasuredDimension(size, size)
        // Stroke width scales with the measured size, replacing the dimension set in init; a 170
        // px view gets a 10 px stroke.
        progressPaint.strokeWidth = size / 17.0f
    }

    private var indeterminate: Boolean = false
    private var size: Int = 0

    init {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.default_radial_progress_stroke_size).toFloat()
        progressPaint.color = -0x1
        padding = context.resources.getDimensionPixelSize(R.dimen.radial_progress_padding)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = ContextCompat.getColor(context, R.color.progress_background)
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        size = context.resources.getDimensionPixelSize(R.dimen.radial_progress_size)
        decelerateInterpolator = DecelerateInterpolator()
        accelerateInterpolator = AccelerateInterpolator()
        // The view starts in the spinning mode until a non-zero progress is set.
        indeterminate = true
    }

    private var lastFrameTime: Long = 0

    private var rotation: Float = 0.toFloat()
    private var sweepAngle: Float = 0.toFloat()

    private var growing: Boolean = false
    private var elapsed: Float = 0.toFloat()

    private var targetAngle: Float = 0.toFloat()
    /**
     * The progress is 0 by default
     *
     * @return float value between 0 and 1
     */
    /**
     * The current progress
     *
     * @param pProgress float value between 0 and 1
     */
    var progress = 0f
        set(pProgress) {
            // Values are clamped to the 0–1 range before use, so 1.5 becomes 1 and -0.2 becomes 0.
            var pProgress = pProgress
            if (pProgress > 1) {
                pProgress = 1f
            } else if (pProgress < 0) {
                pProgress = 0f
            }
            field = pProgress

            // This is the sweep the arc eases toward; 0.25 gives 90 degrees.
            targetAngle = 360 * field

            // A progress of exactly 0 switches back to the spinning mode.
            indeterminate = field == 0f

            invalidate()
        }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    private var started: Boolean = false

    /**
     * Nothing but the background circle is drawn until this is true, because onDraw only reaches
     * updateArc when started.
     */
    var progressStarted: Boolean
        get() = started
        set(starter) {
            started = starter
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, backgroundPaint)

        if (started) {
            val paddedX = (measuredWidth - size) / 2
            val paddedY = (measuredHeight - size) / 2
            val strokeSize = progressPaint.strokeWidth
            // The arc box is centred in the measured area and inset by the stroke width and the
            // padding on every side.
            arcBounds.set(paddedX + strokeSize + padding,
                    paddedY + strokeSize + padding,
                    paddedX + size - strokeSize - padding,
                    paddedY + size - strokeSize - padding)
            canvas.drawArc(arcBounds, rotation, sweepAngle, false, progressPaint)

            // updateArc ends with invalidate, so every draw schedules the next one while started.
            updateArc()
        }
    }

    private fun updateArc() {
        val currTime = System.currentTimeMillis()
        var dt = currTime - lastFrameTime
        // The frame time is capped at 17 ms, so a long gap, such as the first frame when
        // lastFrameTime is still 0, advances the animation by one frame only.
        if (dt > 17) {
            dt = 17
        }
        lastFrameTime = currTime

        // This division is done on whole numbers: at 17 ms it gives 360 * 17 / 2000 = 3 degrees.
        var deltaAngle = (360 * dt / rotationPeriod).toFloat()
        rotation += deltaAngle
        // Whole turns are removed, keeping rotation within 0 to 360.
        val turns = (rotation / 360).toInt()
        rotation -= (turns * 360).toFloat()

        if (indeterminate) {

            elapsed += dt.toFloat()
            if (elapsed >= sweepDuration) {
                elapsed = sweepDuration
            }

            if (growing) {
                // While growing, the sweep rises from 4 to 270 degrees over sweepDuration.
                deltaAngle = 4 + 266 * accelerateInterpolator.getInterpolation(elapsed / sweepDuration)
            } else {
                // While shrinking, the sweep runs from -266 back to 4 degrees, so the arc's
                // trailing end catches up with its leading end.
                deltaAngle = 4 - 270 * (1.0f - decelerateInterpolator.getInterpolation(elapsed / sweepDuration))
            }
            sweepAngle = deltaAngle

            if (elapsed == sweepDuration) {
                if (growing) {
                    // Moving the start by 270 degrees and setting the sweep to -266 covers the
                    // same span as a sweep of 4 to 270 from the old start, so the phase switch
                    // causes no visible jump.
                    rotation += 270.0f
                    sweepAngle = -266.0f
                }
                growing = !growing
                elapsed = 0f
            }
        } else {

            // The sweep moves 3 degrees per frame toward the target and stops once it is within 6
            // degrees of it.
            if (Math.abs(sweepAngle - targetAngle) > sweepStep * 2) {
                sweepAngle += if (sweepAngle < targetAngle) sweepStep.toFloat() else (sweepStep * -1).toFloat()
            }
        }
        invalidate()
    }

    companion object {

        /**
         * These timing values live in the companion object, so they are shared by every instance.
         */
        private var rotationPeriod = 2000
        private var sweepDuration = 500.0f
        private var sweepStep = 3
    }
}
