/*
 * Holds one ModuleRegistry, created with 0 and passed to the function that e2_2(14) returns, built
 * on first access.
 */
package app.spring

import androidx.compose.animation.core.e2_2
import registry.ModuleRegistry

internal object SpringDefaults {

    val defaultSpring: ModuleRegistry =
        run {
            val spring =
                ModuleRegistry(0).apply {
                    e2_2(14).invoke(this)
                }
            spring
        }
}
