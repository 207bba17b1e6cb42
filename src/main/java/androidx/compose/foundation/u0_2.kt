package androidx.compose.foundation

/**
 * Draw modifier that hands drawing over to [a].
 */
class u0_2(
    @JvmField val a: q0_2,
) : androidx.compose.ui.draw.g_2 {
    /**
     * There are no child elements, so the fold applies operation exactly once, to this element.
     */
    override fun <R> a(initial: R, operation: (R, androidx.compose.ui.Modifier.Element) -> R): R {
        return operation(initial, this)
    }

    override fun f(predicate: (androidx.compose.ui.Modifier.Element) -> Boolean): Boolean {
        return androidx.compose.foundation.text.selection.y_2.a(this, predicate)
    }

    /**
     * All drawing is handed to a with the same scope. This element adds nothing of its own.
     */
    override fun j(scope: androidx.compose.ui.node.y_2) {
        a.a(scope)
    }

    override fun m(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier {
        return androidx.compose.foundation.text.selection.x_2.b(this, other)
    }
}
