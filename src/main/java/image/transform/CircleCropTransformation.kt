/*
 * Crops a bitmap to a centered circle whose diameter is its shorter side, ignoring the requested
 * size. It uses the class name as its cache key, and any two instances count as equal.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import size.Size2
import kotlin.math.min

/**
 * A [ImageTransformation] that crops an image into a circle shape.
 */
class CircleCropTransformation : ImageTransformation {
    val className = CircleCropTransformation::class.java.name

    override fun transform(bitmap: Bitmap, size: Size2): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val minSize = min(bitmap.width, bitmap.height)
        val radius = minSize / 2.0f
        // The output is a square whose side is the shorter source side, so 300x200 gives 200x200.
        // When the source has no config, ARGB_8888 is used.
        val output = Bitmap.createBitmap(minSize, minSize, bitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        canvas.drawCircle(radius, radius, radius, paint)

        // With SRC_IN, the bitmap's pixels are kept only where the circle was drawn, and
        // everything else stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // These offsets center the source over the square: for 300x200 the radius is 100, so dx =
        // 100 - 150 = -50 and dy = 0.
        val dx = radius - bitmap.width / 2.0f
        val dy = radius - bitmap.height / 2.0f
        canvas.drawBitmap(bitmap, dx, dy, paint)

        return output
    }

    override fun cacheKey(): String = className

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = javaClass.hashCode()
}
