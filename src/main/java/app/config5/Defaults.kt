/*
 * Exposes one Koin module, built once with createdAtStart false and then populated by invoking
 * e2_2(16) on it.
 */
package app.config5

import androidx.compose.animation.core.e2_2
import org.koin.core.module.Module as ModuleRegistry

object Defaults {
    val defaults: ModuleRegistry = ModuleRegistry(false).also { e2_2(16).invoke(it) }

}
