package presets

import registry.ModuleRegistry

object DefaultPresetFirst {

    /**
     * One shared instance, built on first access. The empty apply block adds nothing to
     * ModuleRegistry(0).
     */
    val preset: ModuleRegistry = ModuleRegistry(0).apply {
    }
}
