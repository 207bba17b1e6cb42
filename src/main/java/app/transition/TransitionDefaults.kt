/*
 * Holds one ModuleRegistry, created with 0 and then passed to the function that d2_2(7) returns,
 * built on first access.
 */
package app.transition

import androidx.compose.animation.core.d2_2
import registry.ModuleRegistry

internal object TransitionDefaults {

    val defaultTransition: ModuleRegistry =
        run {
            val transition =
                ModuleRegistry(0).apply {
                    d2_2(7).invoke(this)
                }
            transition
        }
}
