/*
 * Exposes nine VectorConverter instances as static JVM fields, so Java code and generated code can
 * read them without a getter. Each field just holds the library's VectorConverter extension for
 * its type, read once when the object is initialized.
 */
package androidx.compose.animation.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * The library's vector converters (Float, Int, Dp, DpOffset, Size, Offset, IntOffset, IntSize, Rect).
 */
object q2_2 {
    @JvmField
    val floatConverter = Float.VectorConverter

    @JvmField
    val intConverter = Int.VectorConverter

    @JvmField
    val dpConverter = Dp.VectorConverter

    @JvmField
    val dpOffsetConverter = DpOffset.VectorConverter

    @JvmField
    val sizeConverter = Size.VectorConverter

    @JvmField
    val offsetConverter = Offset.VectorConverter

    @JvmField
    val intOffsetConverter = IntOffset.VectorConverter

    @JvmField
    val intSizeConverter = IntSize.VectorConverter

    @JvmField
    val rectConverter = Rect.VectorConverter
}
