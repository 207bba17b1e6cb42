package di3

import org.koin.core.module.Module as ModuleRegistry

object DefaultRegistry {
    val defaultRegistry: ModuleRegistry

    init {
        // The definitions block is empty, so the default registry starts with no bindings.
        val definitions: ModuleRegistry.() -> Unit = {}
        val moduleRegistry = ModuleRegistry()
        definitions.invoke(moduleRegistry)
        defaultRegistry = moduleRegistry
    }
}
