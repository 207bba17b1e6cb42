package app.di.viewmodels

import registry.ModuleRegistry

object RegistryInitializer {
    /**
     * This registry has no children, since the apply block adds nothing.
     */
    val registry: ModuleRegistry = ModuleRegistry(false).apply { }
}
