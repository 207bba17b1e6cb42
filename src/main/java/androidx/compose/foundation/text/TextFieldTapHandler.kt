package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.TapGestureDetectorKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * هندلر تعاملات، جستجوی آفست کاراکتر فعال در فضای ویجت تحت لمس را محاسبه می‌کند.
 */
class e0_2(
    @JvmField val a: androidx.compose.runtime.MutableState<f1.b0_2>,
    b: (Int) -> Unit
) : PointerInputEventHandler {

    @JvmField
    val b: (Int) -> Unit = b

    /**
     * Each tap goes through mode 0 of d0_2. The position is mapped to an offset using the current
     * layout in a and passed to b, and taps before a layout exists are ignored.
     */
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.v_2) {
        @Suppress("UNCHECKED_CAST")
        TapGestureDetectorKt.f(
            scope,
            d0_2(a as androidx.compose.runtime.MutableState<Any?>, b as (Any?) -> Any?)
        )
    }
}
