package app.di.viewmodels

import org.koin.core.module.Module as ModuleRegistry

object RegistryInitializer {
    /**
     * This registry has no children, since the apply block adds nothing.
     */
    val registry: ModuleRegistry = ModuleRegistry(false).apply { }
}
