/*
 * Callback whose mode a depends on which constructor ran, since only the argument order differs.
 * In mode 0 it maps a touch position to a text offset through the layout held in c and passes that
 * offset to b. In the other mode it asks b about an item and stores the item in c only when b
 * returns true.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/**
 * هندلر ماژولار برای فراخوانی‌های بازگشتی.
 */
class d0_2 : (Any?) -> Any? {
    @JvmField
    val a: Int
    @JvmField
    val c: androidx.compose.runtime.MutableState<Any?>
    @JvmField
    val b: (Any?) -> Any?

    constructor(c: androidx.compose.runtime.MutableState<Any?>, b: (Any?) -> Any?) {
        a = 0
        this.c = c
        this.b = b
    }

    constructor(b: (Any?) -> Any?, c: androidx.compose.runtime.MutableState<Any?>) {
        a = 1
        this.b = b
        this.c = c
    }

    override fun invoke(event: Any?): Any? {
        when (a) {
            0 -> {
                // تبدیل موقعیت لمس به آفست متن
                val pos = event as Offset
                val layoutRes = c.value as TextLayoutResult?
                if (layoutRes != null) {
                    val offset = layoutRes.getOffsetForPosition(pos)
                    b.invoke(offset)
                }
                return Unit
            }
            else -> {
                val item = event as ob.a_2
                val isNavigationAllowed = b.invoke(item) as Boolean
                if (isNavigationAllowed) {
                    c.value = item
                }
                // The boolean from b is returned to the caller whether or not c was updated.
                return isNavigationAllowed
            }
        }
    }
}
