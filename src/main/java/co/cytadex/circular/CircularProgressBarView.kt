/*
 * Draws a round progress indicator as two filled pie wedges: a full circle in the active colour,
 * with a smaller wedge in the inactive colour painted over it. onMeasure works out the view size
 * and stroke sizes, and onDraw reads them, so a draw before the first measure uses zeros. setSweep
 * turns a 0–100 value into the angle of the covering wedge and asks for a redraw.
 */
package co.cytadex.circular

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dimension.DimensionHelper
import net.jalvatec.R
import kotlin.math.min

/**
 * The covering wedge's bounds are smaller than the full circle's bounds, so a ring in the active
 * colour always stays visible at the edge.
 */
class CircularProgressBarView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    @JvmField
    var viewWidth = 0

    @JvmField
    var viewHeight = 0

    @JvmField
    var strokeInset: Int = 0

    @JvmField
    var strokeWidth: Int = 0

    @JvmField
    val circlePaint = Paint()

    @JvmField
    val sweepPaint = Paint()

    @JvmField
    val outerBounds = RectF()

    @JvmField
    val innerBounds = RectF()

    @JvmField
    var sweepAngle: Float = 360f

    @JvmField
    val activeColor: Int

    @JvmField
    val inactiveColor: Int

    init {
        // The TypedArray must be recycled after use, so both colours are read before the recycle
        // call at the end of init.
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CircularProgressBarView
        )
        // Index 1 holds the active colour, index 0 the inactive one
        activeColor = array.getColor(1, ContextCompat.getColor(context, R.color.orange_1))
        inactiveColor =
            array.getColor(0, ContextCompat.getColor(context, R.color.black))

        circlePaint.apply {
            isAntiAlias = true
            color = activeColor
            style = Paint.Style.FILL
        }

        sweepPaint.apply {
            isAntiAlias = true
            color = inactiveColor
            style = Paint.Style.FILL
        }

        // Mirrors the view horizontally, so the covering arc, which the canvas sweeps clockwise,
        // runs counterclockwise on screen from the top.
        scaleX = -1F
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: with a viewWidth of 200 the inset is 20 and the stroke is 21, so the outer
        // bounds span 20..180 and the inner bounds span 41..159.
        outerBounds.apply {
            left = 0F + strokeInset
            top = 0F + strokeInset
            right = viewWidth.toFloat() - strokeInset
            bottom = viewHeight.toFloat() - strokeInset
        }
        innerBounds.apply {
            left = outerBounds.left + strokeWidth
            top = outerBounds.top + strokeWidth
            right = outerBounds.right - strokeWidth
            bottom = outerBounds.bottom - strokeWidth
        }

        //Draw entire circle
        canvas.drawArc(outerBounds, 0f, 360f, true, circlePaint)

        //Draw swept arc that covers circle
        canvas.drawArc(
            innerBounds,
            270f,
            sweepAngle,
            true,
            sweepPaint
        )
    }

    /**
     * The width and height are chosen separately from the measure specs, and the default is the
     * value DimensionHelper.dpToPx(100) returns; the later setMeasuredDimension call replaces
     * whatever super set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //Width of view
        val desiredWidthInDp = DimensionHelper.dpToPx(100);
        val actualWidth = MeasureSpec.getSize(widthMeasureSpec)
        val wMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        viewWidth = when (wMode) {
            MeasureSpec.UNSPECIFIED -> desiredWidthInDp.toInt()
            MeasureSpec.AT_MOST -> min(desiredWidthInDp.toInt(), actualWidth)
            MeasureSpec.EXACTLY -> actualWidth
            else -> 0
        }

        //Height of view
        val desiredHeightInDp = DimensionHelper.dpToPx(100);
        val actualHeight = MeasureSpec.getSize(heightMeasureSpec)
        val hMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        viewHeight = when (hMode) {
            MeasureSpec.UNSPECIFIED -> desiredHeightInDp.toInt()
            MeasureSpec.AT_MOST -> min(desiredHeightInDp.toInt(), actualHeight)
            MeasureSpec.EXACTLY -> actualHeight
            else -> 0
        }

        //Inset is 10% of the final view width, stroke width one pixel more
        strokeInset = (viewWidth * 0.1).toInt()
        strokeWidth = strokeInset + 1

        //Set view height and width
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Example: a value of 25 gives 360 - 90 = 270, so the inactive wedge covers three quarters of
     * the circle and leaves the quarter from 3 to 12 o'clock in the active colour; a value of 100
     * gives 0, so the whole circle shows in the active colour.
     */
    fun setSweep(sweepValue: Float) {
        sweepAngle = 360 - ((360 * sweepValue) / 100)
        invalidate()
    }
}
