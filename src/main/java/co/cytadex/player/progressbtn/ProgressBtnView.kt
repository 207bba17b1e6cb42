/*
 * Draws a rounded bar that fills from left to right over repeated redraws, then tells its listener
 * once that the fill is complete. onMeasure stores the chosen size in private fields, and onDraw
 * builds every rectangle from them. Each draw that finds progress short of the width advances it
 * and calls invalidate, so drawing keeps itself going until the bar is full. An optional text from
 * the layout attributes is drawn over both layers.
 */
package co.cytadex.player.progressbtn

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import net.jalvatec.R.styleable as PlayerStyleables
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import listeners.ProgressButtonListener
import net.jalvatec.R
import android.content.res.Resources
import kotlin.math.min

class ProgressBtnView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0

    private val backgroundColor: Int
    private val foregroundColor: Int
    private var durationMs: Long = 8000
    var progress: Float = 0f
    private var completeNotified: Boolean = false
    private var text: String? = ""

    var listener: ProgressButtonListener? = null

    /**
     * Reads the styleable by index: 0 duration in ms, 1 background colour, 2 foreground colour, 3
     * text. Each colour falls back to a resource colour, and the text stays null when the
     * attribute is absent.
     */
    init {
        val ta =
            context.obtainStyledAttributes(attributeSet, PlayerStyleables.ProgressBtnView, 0, 0)
        backgroundColor = ta.getColor(
            1, ContextCompat.getColor(context, R.color.gray_background)
        )
        foregroundColor =
            ta.getColor(2, ContextCompat.getColor(context, R.color.white))
        // With the attribute absent this keeps the default duration set above.
        durationMs = ta.getInteger(0, durationMs.toInt()).toLong()
        text = ta.getString(3)
        ta.recycle()
    }

    /**
     * These paints are declared after the init block, and Kotlin runs initializers in declaration
     * order, so the colours are already set here.
     */
    private val paintBackground: Paint = Paint().apply {
        isAntiAlias = true
        color = backgroundColor
    }

    private val paintForeground: Paint = Paint().apply {
        isAntiAlias = true
        color = foregroundColor
    }

    private val paintText: Paint = Paint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.heavy)
        // Turns the dimension into dp with the view's density and back into pixels with the system
        // density. When both densities match, the size equals the dimension in pixels.
        textSize = dpToPx(pxToDp(R.dimen._wpp3_4, resources)).toFloat()
        color = ContextCompat.getColor(context, R.color.black)
    }

    private val rect = RectF()

    /**
     * Recomputed on every read, and each drawRoundRect call in onDraw reads it twice.
     */
    private val radius: Float
        get() = dpToPx(pxToDp(R.dimen._wpp1_0, resources)).toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST takes the default capped by the parent's limit, UNSPECIFIED takes the default
        // and EXACTLY takes the given size. Height follows the same rule. Example: a default of
        // 300 px under AT_MOST 200 gives 200.
        measuredWidth = when (widthMode) {
            MeasureSpec.AT_MOST -> min(
                dpToPx(
                    pxToDp(R.dimen._wpp22_4, resources)
                ).toInt(), widthSize
            )

            MeasureSpec.UNSPECIFIED -> dpToPx(pxToDp(R.dimen._wpp22_4, resources)).toInt()
            MeasureSpec.EXACTLY -> widthSize
            else -> 0
        }

        measuredHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> min(
                dpToPx(
                    pxToDp(R.dimen._wpp8_8, resources)
                ).toInt(), heightSize
            )

            MeasureSpec.UNSPECIFIED -> dpToPx(pxToDp(R.dimen._wpp8_8, resources)).toInt()
            MeasureSpec.EXACTLY -> heightSize
            else -> 0
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // Background layer
        rect.set(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat()
        )
        canvas.drawRoundRect(rect, radius, radius, paintBackground)
        // Foreground layer
        if (progress >= measuredWidth) {
            // This branch runs on every later redraw too; the flag keeps the listener to one call
            // per fill.
            if (!completeNotified) {
                completeNotified = true
                listener?.onProgressComplete()
            }
            canvas.drawRoundRect(rect, radius, radius, paintForeground)
        } else {
            // Cleared whenever progress is below the width, so giving the public progress a
            // smaller value restarts the fill and lets the next completion notify again.
            completeNotified = false
            // Progress advances before drawing, so the first frame already shows one step.
            // Example: width 400 and duration 8000 give 400 / 8000 × 18 = 0.9 px per draw. After
            // 445 draws progress is about 400.5, and the next draw takes the full branch.
            progress = (progress + (measuredWidth.toFloat() / durationMs) * 18)
            rect.set(
                0f,
                0f,
                progress,
                measuredHeight.toFloat()
            )
            canvas.drawRoundRect(rect, radius, radius, paintForeground)
            // Schedules the next draw to keep the fill moving. The full branch never calls it, so
            // later redraws come only from outside.
            invalidate()
        }

        // Text layer

        text?.let {
            // Resets the rectangle, which the foreground step narrowed to the progress width.
            rect.set(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            )
            // center the text
            val x: Float =
                (rect.centerX() - paintText.measureText(it) / 2)
            // y is the text baseline, placed a small dimension below the vertical centre.
            val y: Float = (rect.centerY() + dpToPx(pxToDp(R.dimen._wpp0_7, resources)).toFloat())
            canvas.drawText(it, x, y, paintText)
        }
    }
}

// The dp helpers of typeutil.TypeUtils (out of the build with the compiler internals merged into it).
private fun dpToPx(dpValue: Number): Double = dpValue.toDouble() * Resources.getSystem().displayMetrics.density

/**
 * Turns a dimension into dp by dividing its pixels by the given resources' density, while dpToPx
 * multiplies by the system density.
 */
private fun pxToDp(resourceId: Int, resources: Resources): Float =
    resources.getDimension(resourceId) / resources.displayMetrics.density
