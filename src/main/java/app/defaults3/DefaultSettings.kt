/*
 * Exposes one Koin module, filled by applying s1_2(23) to it, as a static field.
 */
package app.defaults3

import androidx.compose.animation.core.s1_2
import org.koin.core.module.Module as ModuleRegistry

object DefaultSettings {
    @JvmField
    val defaults: ModuleRegistry = ModuleRegistry(false).apply { s1_2(23).invoke(this) }
}
