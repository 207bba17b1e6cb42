package ui.config

import registry.ModuleRegistry

object ListConfig {
    /**
     * Built from ModuleRegistry(0) with an empty apply block, so nothing is registered here.
     */
    val defaults: ModuleRegistry = ModuleRegistry(0).apply {
    }
}
