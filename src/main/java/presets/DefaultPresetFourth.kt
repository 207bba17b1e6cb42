package presets

import org.koin.core.module.Module as ModuleRegistry

object DefaultPresetFourth {

    /**
     * Shared singleton preset. No entries are added beyond the bare ModuleRegistry(0).
     */
    val preset: ModuleRegistry = ModuleRegistry(false).apply {
    }
}
