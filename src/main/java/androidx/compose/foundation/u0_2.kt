package androidx.compose.foundation

/**
 * Draw modifier that hands drawing over to [indicationInstance].
 */
class u0_2(
    @JvmField val indicationInstance: q0_2,
) : androidx.compose.ui.draw.DrawModifier {
    /**
     * There are no child elements, so the fold applies operation exactly once, to this element.
     */
    override fun <R> foldIn(initial: R, operation: (R, androidx.compose.ui.Modifier.Element) -> R): R {
        return operation(initial, this)
    }

    override fun all(predicate: (androidx.compose.ui.Modifier.Element) -> Boolean): Boolean {
        return super.all(predicate)
    }

    /**
     * All drawing is handed to indicationInstance with the same scope. This element adds nothing of its own.
     */
    override fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.draw() {
        indicationInstance.drawIndication(this)
    }

    override infix fun then(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier {
        return super.then(other)
    }
}
