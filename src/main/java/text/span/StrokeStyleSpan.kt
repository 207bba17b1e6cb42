/*
 * Maps a Compose DrawStyle onto an Android TextPaint so the characters of a span are drawn either
 * filled or outlined. The text framework calls updateDrawState with the paint for the span's text.
 * Fill only switches the paint style, while Stroke also copies width, miter, join and cap,
 * converting each Compose enum to its Paint counterpart.
 */
package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * An android [CharacterStyle] that supports both filled and stroke text.
 */
internal class StrokeStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to style, so the call returns without changes.
        paint ?: return
        // A DrawStyle that is neither Fill nor a Stroke leaves the paint unchanged.
        when (style) {
            Fill -> {
                paint.style = Paint.Style.FILL
            }

            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // A join outside the three known values falls back to MITER, and an unknown cap
                // falls back to BUTT.
                paint.strokeJoin = when (style.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Any path effect already on the paint is cleared, and the Stroke's own path
                // effect is not copied.
                paint.pathEffect = null
            }
        }
    }
}
