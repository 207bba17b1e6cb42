/*
 * Draws a rounded-top sheet header with a small horizontal pill handle and lays its children out
 * below that handle. onMeasure chooses the size and stores it in currentWidth and currentHeight,
 * which onLayout and onDraw then read, so both rely on a measure pass having run. The first
 * measure also starts a slide-in animation from below.
 */
package ui.dragmodal

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import co.cytadex.general.tools.getDimensionInDp
import co.cytadex.general.tools.toDensityPixels
import net.jalvatec.R

internal class DragHandleView(context: Context) : ViewGroup(context) {

    private val cornerRadius = getDimensionInDp(R.dimen._wpp5_0, context.resources).toInt()
    private val maxWidth = getDimensionInDp(R.dimen._wpp100_0, context.resources).toDensityPixels().toInt()
    private val maxHeight = getDimensionInDp(R.dimen._wpp100_0, context.resources).toDensityPixels().toInt()
    /**
     * These start at the maximum size and are overwritten on every measure; the handle position
     * and the child top are proportional to them.
     */
    private var currentWidth = maxWidth.toFloat()
    private var currentHeight = maxHeight.toFloat()
    /**
     * One-shot flag so the slide-in plays only on the first measure, not on every relayout.
     */
    private var animateOnMeasure = true

    private val strokePaint = Paint().apply {
        strokeWidth = getDimensionInDp(R.dimen._wpp1_6, context.resources).toDensityPixels().toFloat()
        color = ContextCompat.getColor(context, R.color.gray_16)
        style = Paint.Style.FILL_AND_STROKE
    }
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.gray_16)
        style = Paint.Style.FILL
    }

    /**
     * Reused for both end caps so onDraw allocates nothing per frame.
     */
    private val arcBounds = RectF()

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.secondary))
        outlineProvider = getOutlineProviderView()
        clipToOutline = true
    }

    private fun getOutlineProviderView() = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline extends cornerRadius past the bottom edge, so with clipToOutline only
            // the top corners show as rounded.
            outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
        }
    }

    /**
     * The pill sits at 5% of the height and spans 45% to 55% of the width; with width 400 and
     * height 200 the bar runs from x=180 to x=220 at y=10, capped by half-ellipses arcRadius wide.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val arcRadius = 5f

        arcBounds.set(
            currentWidth * 0.45f - arcRadius,
            currentHeight * 0.05f - getDimensionInDp(R.dimen._wpp0_8, context.resources).toDensityPixels().toFloat(),
            currentWidth * 0.45f + arcRadius,
            currentHeight * 0.05f + getDimensionInDp(R.dimen._wpp0_8, context.resources).toDensityPixels().toFloat()
        )
        // Starting at 90 degrees (bottom) and sweeping 180 clockwise through the left side gives
        // the left cap; useCenter fills it as a wedge.
        canvas.drawArc(arcBounds, 90f, 180f, true, fillPaint)

        canvas.drawLine(
            currentWidth * 0.45f,
            currentHeight * 0.05f,
            currentWidth * 0.55f,
            currentHeight * 0.05f,
            strokePaint
        )

        arcBounds.set(
            currentWidth * 0.55f - arcRadius,
            currentHeight * 0.05f - getDimensionInDp(R.dimen._wpp0_8, context.resources).toDensityPixels().toFloat(),
            currentWidth * 0.55f + arcRadius,
            currentHeight * 0.05f + getDimensionInDp(R.dimen._wpp0_8, context.resources).toDensityPixels().toFloat()
        )
        // From 270 degrees (top) through 0 this fills the right half, closing the pill.
        canvas.drawArc(arcBounds, 270f, 180f, true, fillPaint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // Centers each child using r as the width: r 400 and child width 300 give offset
                // 50 and bounds 50 to 350; the top sits the _wpp7_0 dimension below the handle
                // line.
                val offset = (r - child.measuredWidth) / 2
                child.layout(
                    offset,
                    (getDimensionInDp(R.dimen._wpp7_0, context.resources).toDensityPixels().toInt()
                            + (currentHeight * 0.05f).toInt()),
                    r - offset,
                    b
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val width: Float
        val measureWidth = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val height: Float
        val measureHeight = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        width = when (measureWidth) {
            MeasureSpec.EXACTLY -> widthSize.toFloat()
            MeasureSpec.AT_MOST -> minOf(maxWidth, widthSize).toFloat()
            else -> maxWidth.toFloat()
        }

        height = when (measureHeight) {
            MeasureSpec.EXACTLY -> heightSize.toFloat()
            // AT_MOST keeps the previous height, maxHeight on the first pass, and ignores
            // heightSize; resolveSizeAndState below still caps the measured height at heightSize,
            // while currentHeight keeps the unclamped value for drawing.
            MeasureSpec.AT_MOST -> currentHeight
            else -> maxHeight.toFloat()
        }

        currentWidth = width
        currentHeight = height

        setMeasuredDimension(
            resolveSizeAndState(currentWidth.toInt(), widthMeasureSpec, 0),
            resolveSizeAndState(currentHeight.toInt(), heightMeasureSpec, 0)
        )

        if (animateOnMeasure) {
            animateOnMeasure = false
            // Slides the view up from its own height below to its resting position over 300 ms.
            ObjectAnimator.ofFloat(this, "translationY", currentHeight, 0f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                start()
            }
        }
    }
}
