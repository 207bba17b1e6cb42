/*
 * Draws a bitmap into a new bitmap of the target size, scaled to fill and centered, and clips it
 * to a rectangle whose four corners each have their own radius. The target size comes from the
 * requested size: a zero size keeps the source size, two pixel dimensions are used exactly, and
 * any other case scales the source by the fill multiplier. The cache key, equals and hashCode all
 * depend on the same four radii, so instances with the same radii are interchangeable.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import coil.size.Scale
import kotlin.math.roundToInt
import size.Dimension
import size.Size2

/**
 * A [ImageTransformation] that rounds the corners of an image.
 *
 * @param topLeftRadius The top left corner radius in pixels.
 * @param topRightRadius The top right corner radius in pixels.
 * @param bottomLeftRadius The bottom left corner radius in pixels.
 * @param bottomRightRadius The bottom right corner radius in pixels.
 */
class RoundedCornersTransformation(
    val topLeftRadius: Float = 0f,
    val topRightRadius: Float = 0f,
    val bottomLeftRadius: Float = 0f,
    val bottomRightRadius: Float = 0f
) : ImageTransformation {
    /**
     * The key joins the class name and every radius, which are the same values that equals
     * compares.
     */
    private val cacheKey =
        "${RoundedCornersTransformation::class.java.name}-$topLeftRadius,$topRightRadius,$bottomLeftRadius,$bottomRightRadius"

    init {
        // A negative radius fails construction with an IllegalArgumentException.
        require(
            topLeftRadius >= 0 &&
                    topRightRadius >= 0 &&
                    bottomLeftRadius >= 0 &&
                    bottomRightRadius >= 0
        ) {
            "All radii must be >= 0."
        }
    }

    override fun transform(bitmap: Bitmap, size: Size2): Bitmap {
        val dstWidth: Int
        val dstHeight: Int
        if (size == Size2.ZERO) {
            // Original size
            dstWidth = bitmap.width
            dstHeight = bitmap.height
        } else {
            // Either exact or scaled dimensions
            val dstWidthPx = size.width
            val dstHeightPx = size.height

            // When both sides are in pixels they are used exactly, so the output aspect ratio can
            // differ from the source.
            if (dstWidthPx is Dimension.Px && dstHeightPx is Dimension.Px) {
                dstWidth = dstWidthPx.value
                dstHeight = dstHeightPx.value
            } else {
                // A side that is not in pixels is passed as Int.MIN_VALUE, which gives a negative
                // ratio, so FILL's larger ratio comes from the pixel side. For example, a 400x200
                // source with a width of 200px gives 0.5 and a 200x100 target.
                val scale = DecodeUtils.computeSizeMultiplier(
                    /* srcWidth = */ bitmap.width,
                    /* srcHeight = */ bitmap.height,
                    /* dstWidth = */ if (dstWidthPx is Dimension.Px) dstWidthPx.value else Int.MIN_VALUE,
                    /* dstHeight = */ if (dstHeightPx is Dimension.Px) dstHeightPx.value else Int.MIN_VALUE,
                    /* contentScale = */ Scale.FILL
                )
               // The results are rounded to whole pixels, so a 333x200 source at 0.5 gives
               // 167x100.
               dstWidth = (bitmap.width * scale).roundToInt()
               dstHeight = (scale * bitmap.height).roundToInt()
            }
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val output = Bitmap.createBitmap(dstWidth, dstHeight, bitmap.config ?: Bitmap.Config.ARGB_8888)
        // Draw a rounded rect.
        val canvas = Canvas(output)
        // Clears the new bitmap to transparent so that everything outside the rounded path stays
        // see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Scale the bitmap if necessary.
        val matrix = Matrix()
        // FILL takes the larger of the two side ratios so the source covers the whole target. For
        // a 400x200 source and an exact 200x200 target, the ratios are 0.5 and 1.0, so the scale
        // is 1.0.
        val scale = DecodeUtils.computeSizeMultiplier(
            /* srcWidth = */ bitmap.width,
            /* srcHeight = */ bitmap.height,
            /* dstWidth = */ dstWidth,
            /* dstHeight = */ dstHeight,
            /* contentScale = */ Scale.FILL
        ).toFloat()
        // Centers the scaled source, and any overflow is cropped evenly: in the example above, dx
        // = (200 - 400) / 2 = -100 and dy = 0.
        val dx = (dstWidth - (bitmap.width * scale)) / 2
        val dy = (dstHeight - (bitmap.height * scale)) / 2
        matrix.setTranslate(dx, dy)
        // Because preScale comes after setTranslate, each source point is scaled first and then
        // shifted.
        matrix.preScale(scale, scale)

        // Apply the shader for rounded corners.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // Path expects an x,y radius pair for each corner, running clockwise from top-left, so
        // bottom-right comes before bottom-left.
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        // The rectangle covers the whole output, so only the rounded corners are left transparent.
        val rectF = RectF(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat()
        )
        val rectPath = Path()
        rectPath.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(rectPath, paint)
        return output
    }

    override fun cacheKey(): String = cacheKey

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornersTransformation) return false
        return topLeftRadius == other.topLeftRadius &&
                topRightRadius == other.topRightRadius &&
                bottomLeftRadius == other.bottomLeftRadius &&
                bottomRightRadius == other.bottomRightRadius
    }

    /**
     * Combines the same four radii that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = topLeftRadius.hashCode()
        result = 31 * result + topRightRadius.hashCode()
        result = 31 * result + bottomLeftRadius.hashCode()
        result = 31 * result + bottomRightRadius.hashCode()
        return result
    }
}
