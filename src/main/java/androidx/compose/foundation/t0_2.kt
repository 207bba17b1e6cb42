/*
 * Returns the modifier that shows an indication for an interaction source: a node-based element
 * when the indication is a w0_2, otherwise a composed modifier built from s0_2.
 */
@file:JvmName("t0_2")

package androidx.compose.foundation

import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.platform.InspectableValueKt

@JvmField
val a = androidx.compose.runtime.j0_2(r0_2(0))

fun a(
    interactionSource: androidx.compose.foundation.interaction.k_2,
    indication: p0_2?,
): androidx.compose.ui.Modifier {
    val companion = androidx.compose.ui.Modifier
    // A null indication adds nothing and returns the empty Modifier.
    if (indication == null) return companion
    return if (indication is w0_2) {
        IndicationModifierElement(interactionSource, indication)
    } else {
        ComposedModifierKt.a(companion,
            InspectableValueKt.a,
            s0_2(indication, interactionSource))
    }
}
