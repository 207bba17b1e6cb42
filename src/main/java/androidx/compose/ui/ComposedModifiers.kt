package androidx.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.InspectorInfo

/**
 * compose-ui's ComposedModifierKt as the callers call it (`ComposedModifierKt.c(composer, modifier)`,
 * `ComposedModifierKt.a(modifier, inspectorInfo, factory)`): a file class that Kotlin cannot name,
 * so the callers import this object under that name.
 */
object ComposedModifiers {
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(modifier: Modifier, inspectorInfo: (InspectorInfo) -> Unit, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
        modifier.composed(inspectorInfo, factory as @Composable Modifier.() -> Modifier)
}
