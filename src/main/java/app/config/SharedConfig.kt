package app.config

import androidx.compose.foundation.lazy.h0_2
import org.koin.core.module.Module as ModuleRegistry

object SharedConfig {
    @JvmField
    val defaults: ModuleRegistry

    init {
        // The registry is filled by the registration lambda
        val registration = h0_2(2)
        val registry = ModuleRegistry(false)
        // defaults is assigned only after the registration has filled the registry.
        registration.invoke(registry)
        defaults = registry
    }
}
