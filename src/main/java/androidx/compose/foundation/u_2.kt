/*
 * Body of a composed modifier: it remembers one interaction source per call site, adds the
 * indication for that source, then chains a ClickableElement that gets the same source along with
 * b, c and d.
 */
package androidx.compose.foundation

class u_2(
    @JvmField val a: p0_2?,
    @JvmField val b: Boolean,
    @JvmField val c: androidx.compose.ui.semantics.j_2?,
    @JvmField val d: () -> Unit,
) : (androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Int) -> androidx.compose.ui.Modifier {
    override fun invoke(
        modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): androidx.compose.ui.Modifier {
        composer.K(-1525724089)

        var remembered = composer.v()
        // The source is created only when the slot is empty, so recompositions reuse one instance
        // and both modifiers see the same interactions.
        if (remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = androidx.compose.foundation.interaction.l_2()
            composer.p(remembered)
        }
        val interactionSource = remembered as androidx.compose.foundation.interaction.k_2

        val indicationModifier = androidx.compose.foundation.a(interactionSource, a)

        val result = indicationModifier.m(
            ClickableElement(interactionSource, null, false, b, null, c, d)
        )
        composer.E()
        return result
    }
}
