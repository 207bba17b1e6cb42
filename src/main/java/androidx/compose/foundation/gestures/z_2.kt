/*
 * Closed set of three cases, where only b_2 carries a pointer input change.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange

sealed class z_2 {
    object a_2 : z_2()

    class b_2(@JvmField val change: PointerInputChange) : z_2()

    object c_2 : z_2()
}
