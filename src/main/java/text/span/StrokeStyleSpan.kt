package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.di.FragmentHostBase
import drawstyle.FillStyle
import drawstyle.StrokeStyle

/**
 * An android [CharacterStyle] that supports both filled and stroke text.
 */
internal class StrokeStyleSpan(val style: FragmentHostBase) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // With a null paint there is nothing to update.
        paint ?: return
        when (style) {
            // Only the style changes, so stroke width, join and cap keep whatever the paint
            // already had.
            FillStyle -> {
                paint.style = Paint.Style.FILL
            }

            is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // Codes 0 to 2 map to a join; any other value falls back to MITER. The cap below
                // falls back to BUTT the same way.
                paint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Stops a path effect set earlier on this paint from carrying into the stroke.
                paint.pathEffect = null
            }
        }
    }
}
