/*
 * Draws a small white icon that morphs between shapes as a checked flag flips. setChecked starts
 * the change, and each draw call moves progress by the elapsed frame time and requests another
 * frame until progress reaches 0 or 1. Progress is then mapped to a rotation, eased by
 * CubicBezierInterpolator, and to a morph fraction. MorphPath blends parsed contours at that
 * fraction, and the result is drawn once and again mirrored.
 */
package app.ui.spinner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.ImageView
import co.cytadex.floatplayer.utils.FloatPlayerUtils
import kotlin.math.abs

class LoadingSpinnerDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Sets both intrinsic dimensions and also feeds the scale factors in draw, so a larger value
     * draws a larger shape.
     */
    val size = FloatPlayerUtils.dp(24)
    var imageView: ImageView? = null
    /**
     * Kept here and read in draw: 255 draws with a plain save, while any lower value routes
     * drawing through an alpha layer.
     */
    @JvmField
    var alpha = 255
    var checked = false
    var progress = 0f
    var lastFrameTime = 0L
    /**
     * Milliseconds for a full sweep from 0 to 1; with the 16 ms cap in draw, each frame adds at
     * most 16/300, about 0.053.
     */
    var animationDuration = 300f

    init {
        paint.color = Color.WHITE
    }

    /**
     * Returns at once when the state is unchanged. Without animation, progress jumps to 1 or 0;
     * with it, draw moves progress there frame by frame. Resetting lastFrameTime makes the first
     * animated step measure from now rather than from the last draw.
     */
    fun setChecked(checked: Boolean, animate: Boolean) {
        if (this.checked == checked) {
            return
        }
        this.checked = checked
        if (!animate) {
            progress = if (checked) 1f else 0f
        }
        lastFrameTime = AnimationUtils.currentAnimationTimeMillis()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val currentTime = AnimationUtils.currentAnimationTimeMillis()
        var dt = currentTime - lastFrameTime
        lastFrameTime = currentTime
        // Caps any gap over 18 ms at one 16 ms step, so the first frame after idle does not jump:
        // a 500 ms gap adds 16/300 to progress, not 500/300.
        if (dt > 18) {
            dt = 16
        }
        // While progress is strictly between 0 and 1, both the view and the drawable are
        // invalidated to get another frame; once it reaches an end it is clamped and no further
        // frame is requested.
        if (checked && progress < 1f) {
            progress += dt / animationDuration
            if (progress >= 1f) {
                progress = 1f
            } else {
                imageView?.invalidate()
                invalidateSelf()
            }
        } else if (!checked && progress > 0f) {
            progress -= dt / animationDuration
            if (progress <= 0f) {
                progress = 0f
            } else {
                imageView?.invalidate()
                invalidateSelf()
            }
        }
        val bounds = getBounds()
        // An opaque draw needs only a save; otherwise the layer applies alpha once to everything
        // drawn inside it, both halves included.
        if (alpha == 255) {
            canvas.save()
        } else {
            canvas.saveLayerAlpha(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                alpha,
                Canvas.ALL_SAVE_FLAG
            )
        }
        // Shifts the center right by dp(1) at progress 0, shrinking to no shift at progress 1; at
        // 0.5 the shift is half of dp(1).
        val centerX = (1f - progress) * FloatPlayerUtils.dp(1f).toFloat() + bounds.centerX().toFloat()
        canvas.translate(centerX, bounds.centerY().toFloat())
        val anValue = progress * 500f
        // Rotation in three stages over anValue, which is progress times 500: easing from 0 to -5
        // degrees over 0 to 100, from -5 to 90 over 100 to 484, then holding at 90. For example,
        // anValue 292 gives (292 - 100) / 384 = 0.5, eased to 0.5, so -5 + 47.5 = 42.5 degrees.
        val startAngle = if (anValue < 100f) {
            -5f * CubicBezierInterpolator.EASE_IN_OUT.getInterpolation(anValue / 100f)
        } else if (anValue < 484f) {
            -5f + 95f * CubicBezierInterpolator.EASE_IN_OUT.getInterpolation((anValue - 100f) / 384f)
        } else {
            90f
        }
        val scaleW = size * 1.45f / FloatPlayerUtils.dp(28f)
        val scaleH = size * 1.50f / FloatPlayerUtils.dp(28f)
        canvas.scale(scaleW, scaleH)
        canvas.rotate(startAngle)
        // The path object comes from FloatPlayerUtils; its path is rebuilt only when anValue
        // changes, so the second drawMorph call below reuses the first build.
        val path = FloatPlayerUtils.morphPath
        path.drawMorph(canvas, paint, anValue)
        // Flips vertically and draws the same path again, mirroring the shape about the horizontal
        // line through the center.
        canvas.scale(1f, -1f)
        path.drawMorph(canvas, paint, anValue)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    /**
     * Keeps keyframe contours, each tagged with a fraction, and builds one Path blended for a
     * requested fraction, which it keeps until the fraction changes.
     */
    class MorphPath {
        val path = Path()
        var fraction = -1f
        val contours = mutableListOf<Contour>()

        // Parses space separated M/L/C commands into a contour shown at the given fraction.
        fun parsePath(path: String, fraction: Float) {
            // Any failure, such as a missing or non-numeric number after a letter, is caught and
            // the whole contour is skipped, leaving contours already added in place.
            try {
                val contour = Contour()
                contour.fraction = fraction * 1f
                // Tokens must be separated by exactly one space: trailing empty tokens are
                // dropped, but an empty token in the middle makes commands[a][0] throw.
                val commands = path.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var a = 0
                // The index a points at a letter, each branch steps past that letter's numbers,
                // and a++ moves to the next token; a token starting with any other character is
                // skipped.
                while (a < commands.size) {
                    when (commands[a][0]) {
                        'M' -> {
                            val segment = MoveSegment()
                            // Every coordinate is mapped as x' = (x - 26) * 0.293 and y' = (y -
                            // 28) * 0.293, so M 36 28 becomes (2.93, 0).
                            segment.x = (-26f + commands[a + 1].toFloat()) * 0.293f
                            segment.y = (-28f + commands[a + 2].toFloat()) * 0.293f
                            a += 2
                            contour.segments.add(segment)
                        }
                        'L' -> {
                            val segment = LineSegment()
                            segment.x = (-26f + commands[a + 1].toFloat()) * 0.293f
                            segment.y = (-28f + commands[a + 2].toFloat()) * 0.293f
                            a += 2
                            contour.segments.add(segment)
                        }
                        'C' -> {
                            val segment = CubicSegment()
                            segment.control1X = (-26f + commands[a + 1].toFloat()) * 0.293f
                            segment.control1Y = (-28f + commands[a + 2].toFloat()) * 0.293f
                            segment.control2X = (-26f + commands[a + 3].toFloat()) * 0.293f
                            segment.control2Y = (-28f + commands[a + 4].toFloat()) * 0.293f
                            segment.endX = (-26f + commands[a + 5].toFloat()) * 0.293f
                            segment.endY = (-28f + commands[a + 6].toFloat()) * 0.293f
                            a += 6
                            contour.segments.add(segment)
                        }
                    }
                    a++
                }
                contours.add(contour)
            } catch (_: Exception) {
            }
        }

        // Rebuilds the path by interpolating between the contours around the given fraction.
        fun drawMorph(canvas: Canvas, paint: Paint, fraction: Float) {
            // Rebuilds only when the fraction differs from the last build; otherwise the existing
            // path is drawn again.
            if (this.fraction != fraction) {
                this.fraction = fraction
                var to: Contour? = null
                var from: Contour? = null
                // from ends as the contour with the largest fraction not above the target, and to
                // as the one with the smallest fraction not below it. With contours at 0, 100 and
                // 200 and target 150, from is 100 and to is 200.
                for (contour in contours) {
                    if ((from == null || from.fraction < contour.fraction) && contour.fraction <= fraction) {
                        from = contour
                    }
                    if ((to == null || to.fraction > contour.fraction) && contour.fraction >= fraction) {
                        to = contour
                    }
                }
                if (to == from) {
                    from = null
                }
                // Past the last contour, that contour is drawn as it is. Before the first contour,
                // from is already null and the first contour is drawn as it is.
                if (from != null && to == null) {
                    to = from
                    from = null
                }
                if (to == null) {
                    return
                }
                val toSegments = to.segments
                // Blending needs both contours to have the same number of segments and, as checked
                // in the loop, the same segment type at each index.
                if (from != null && from.segments.size != toSegments.size) {
                    return
                }
                path.reset()
                for (a in toSegments.indices) {
                    val fromSegment = from?.segments?.get(a)
                    val toSegment = toSegments[a]
                    if (fromSegment != null && fromSegment.javaClass != toSegment.javaClass) {
                        return
                    }
                    // Blend weight between the two contours; with from at 100, to at 200 and
                    // fraction 150 it is 0.5, so a line end moving from x 0 to x 10 lands at x 5.
                    val fractionInternal = if (from != null) {
                        (fraction - from.fraction) / (to.fraction - from.fraction)
                    } else {
                        1f
                    }
                    // Each segment is blended point by point when from has the same type at this
                    // index, or copied from to when there is no from. All coordinates pass through
                    // FloatPlayerUtils.scale before entering the path.
                    if (toSegment is MoveSegment) {
                        if (fromSegment is MoveSegment) {
                            val dx = fromSegment.x + (toSegment.x - fromSegment.x) * fractionInternal
                            val dy = fromSegment.y + (toSegment.y - fromSegment.y) * fractionInternal
                            path.moveTo(
                                FloatPlayerUtils.scale(dx),
                                FloatPlayerUtils.scale(dy)
                            )
                        } else {
                            path.moveTo(
                                FloatPlayerUtils.scale(toSegment.x),
                                FloatPlayerUtils.scale(toSegment.y)
                            )
                        }
                    } else if (toSegment is LineSegment) {
                        if (fromSegment is LineSegment) {
                            val dx = fromSegment.x + (toSegment.x - fromSegment.x) * fractionInternal
                            val dy = fromSegment.y + (toSegment.y - fromSegment.y) * fractionInternal
                            path.lineTo(
                                FloatPlayerUtils.scale(dx),
                                FloatPlayerUtils.scale(dy)
                            )
                        } else {
                            path.lineTo(
                                FloatPlayerUtils.scale(toSegment.x),
                                FloatPlayerUtils.scale(toSegment.y)
                            )
                        }
                    } else if (toSegment is CubicSegment) {
                        if (fromSegment is CubicSegment) {
                            val control1X =
                                fromSegment.control1X + (toSegment.control1X - fromSegment.control1X) * fractionInternal
                            val control1Y =
                                fromSegment.control1Y + (toSegment.control1Y - fromSegment.control1Y) * fractionInternal
                            val control2X =
                                fromSegment.control2X + (toSegment.control2X - fromSegment.control2X) * fractionInternal
                            val control2Y =
                                fromSegment.control2Y + (toSegment.control2Y - fromSegment.control2Y) * fractionInternal
                            val x =
                                fromSegment.endX + (toSegment.endX - fromSegment.endX) * fractionInternal
                            val y =
                                fromSegment.endY + (toSegment.endY - fromSegment.endY) * fractionInternal

                            path.cubicTo(
                                FloatPlayerUtils.scale(control1X),
                                FloatPlayerUtils.scale(control1Y),
                                FloatPlayerUtils.scale(control2X),
                                FloatPlayerUtils.scale(control2Y),
                                FloatPlayerUtils.scale(x),
                                FloatPlayerUtils.scale(y)
                            )
                        } else {
                            path.cubicTo(
                                FloatPlayerUtils.scale(toSegment.control1X),
                                FloatPlayerUtils.scale(toSegment.control1Y),
                                FloatPlayerUtils.scale(toSegment.control2X),
                                FloatPlayerUtils.scale(toSegment.control2Y),
                                FloatPlayerUtils.scale(toSegment.endX),
                                FloatPlayerUtils.scale(toSegment.endY)
                            )
                        }
                    }
                }
                path.close()
            }
            canvas.drawPath(path, paint)
        }

        /**
         * One keyframe: its fraction and an ordered list of MoveSegment, LineSegment or
         * CubicSegment objects in the mapped coordinates.
         */
        class Contour {
            var fraction = 0f
            val segments = mutableListOf<Any>()
        }

        class MoveSegment {
            var x = 0f
            var y = 0f
        }

        class LineSegment {
            var x = 0f
            var y = 0f
        }

        class CubicSegment {
            var control1X = 0f
            var control1Y = 0f
            var control2X = 0f
            var control2Y = 0f
            var endX = 0f
            var endY = 0f
        }

    }

    /**
     * Timing curve from (0, 0) to (1, 1) with two control points: it solves for the curve
     * parameter t whose x equals the input, then returns y at that t.
     */
    class CubicBezierInterpolator : Interpolator {
        companion object {
            /**
             * Control points (0.42, 0) and (0.58, 1) give a symmetric curve: input 0.5 meets x at
             * t 0.5 on the first check and returns 0.5.
             */
            @JvmStatic
            val EASE_IN_OUT = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
        }

        lateinit var  startPoint: PointF
        lateinit var endPoint: PointF
        var coefficientC = PointF()
        var coefficientB = PointF()
        var coefficientA = PointF()

        constructor()

        /**
         * Only the x values are checked; keeping them in [0, 1] makes x rise steadily with t, so
         * each input has one t. y values may lie outside [0, 1].
         */
        constructor(startX: Float, startY: Float, endX: Float, endY: Float) {
            if (startX < 0.0f || startX > 1.0f) {
                throw IllegalArgumentException("startX value must be in the range [0, 1]")
            }
            if (endX < 0.0f || endX > 1.0f) {
                throw IllegalArgumentException("endX value must be in the range [0, 1]")
            }
            startPoint = PointF(startX, startY)
            endPoint = PointF(endX, endY)
        }

        override fun getInterpolation(input: Float): Float {
            val pEnd = endPoint
            val pStart = startPoint
            val c = coefficientC
            val b = coefficientB
            val a = coefficientA
            var t = input
            // Newton's method on c t^3 + b t^2 + a t minus the input, starting from t equal to the
            // input, for at most 13 steps, stopping once the error is under 0.001. The divisor is
            // the derivative a + 2bt + 3ct^2.
            for (step in 1 until 14) {
                a.x = 3.0f * pStart.x
                b.x = 3.0f * (pEnd.x - pStart.x) - a.x
                c.x = 1.0f - a.x - b.x
                val x = (((c.x * t + b.x) * t + a.x) * t) - input
                if (abs(x) < 0.001) {
                    break
                }
                t -= x / (a.x + (2.0f * b.x + 3.0f * c.x * t) * t)
            }
            a.y = 3.0f * pStart.y
            b.y = 3.0f * (pEnd.y - pStart.y) - a.y
            c.y = 1.0f - a.y - b.y
            return (((c.y * t + b.y) * t) + a.y) * t
        }
    }
}
