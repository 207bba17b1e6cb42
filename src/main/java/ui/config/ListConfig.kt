package ui.config

import org.koin.core.module.Module as ModuleRegistry

object ListConfig {
    /**
     * Built from ModuleRegistry(0) with an empty apply block, so nothing is registered here.
     */
    val defaults: ModuleRegistry = ModuleRegistry(false).apply {
    }
}
