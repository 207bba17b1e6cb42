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
    val a = Float.VectorConverter

    @JvmField
    val b = Int.VectorConverter

    @JvmField
    val c = Dp.VectorConverter

    @JvmField
    val d = DpOffset.VectorConverter

    @JvmField
    val e = Size.VectorConverter

    @JvmField
    val f = Offset.VectorConverter

    @JvmField
    val g = IntOffset.VectorConverter

    @JvmField
    val h = IntSize.VectorConverter

    @JvmField
    val i = Rect.VectorConverter
}
