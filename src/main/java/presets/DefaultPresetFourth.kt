package presets

import registry.ModuleRegistry

object DefaultPresetFourth {

    /**
     * Shared singleton preset. No entries are added beyond the bare ModuleRegistry(0).
     */
    val preset: ModuleRegistry = ModuleRegistry(0).apply {
    }
}
