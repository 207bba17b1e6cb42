package androidx.compose.foundation.text

import androidx.compose.ui.unit.LayoutDirection

/**
 * Mutable holder. Fields stay null, or 0 for f, until a caller sets them.
 */
class r2_2 {
    var a: LayoutDirection? = null

    var b: r1.c_2? = null

    var c: androidx.compose.ui.text.font.j_2.a_2? = null

    var d: f1.e0_2? = null

    var e: Any? = null

    var f: Long = 0L
}
