package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult

/**
 * هندلر تعاملات، جستجوی آفست کاراکتر فعال در فضای ویجت تحت لمس را محاسبه می‌کند.
 */
class e0_2(
    @JvmField val a: androidx.compose.runtime.MutableState<TextLayoutResult?>,
    b: (Int) -> Unit
) : suspend (PointerInputScope) -> Unit {

    @JvmField
    val b: (Int) -> Unit = b

    /**
     * Each tap goes through mode 0 of d0_2. The position is mapped to an offset using the current
     * layout in a and passed to b, and taps before a layout exists are ignored.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        @Suppress("UNCHECKED_CAST")
        val onTap = d0_2(a as androidx.compose.runtime.MutableState<Any?>, b as (Any?) -> Any?)
        scope.detectTapGestures(onTap = { onTap(it) })
    }
}
