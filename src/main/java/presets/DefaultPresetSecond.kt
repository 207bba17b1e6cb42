package presets

import registry.ModuleRegistry

object DefaultPresetSecond {

    /**
     * The apply block is empty, so this preset holds only what ModuleRegistry(0) starts with.
     */
    val preset: ModuleRegistry = ModuleRegistry(0).apply {
    }
}
