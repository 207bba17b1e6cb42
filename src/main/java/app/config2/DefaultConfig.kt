/*
 * Builds one Koin module lazily on first access and passes it to the function returned by k2_2(7).
 */
package app.config2

import androidx.compose.animation.core.k2_2
import org.koin.core.module.Module as ModuleRegistry

object DefaultConfig {

    val config: ModuleRegistry = ModuleRegistry(false).also { module ->
        k2_2(7).invoke(module)
    }
}
