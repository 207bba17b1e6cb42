/*
 * Exposes one Koin module, created once and filled by d2_2(10).
 */
package app.di.extra

import androidx.compose.animation.core.d2_2
import org.koin.core.module.Module as ModuleRegistry

object ExtraModule {
    val module: ModuleRegistry = ModuleRegistry(false).also { d2_2(10).invoke(it) }
}
