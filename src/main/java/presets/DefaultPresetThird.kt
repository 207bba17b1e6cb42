package presets

import registry.ModuleRegistry

object DefaultPresetThird {

    /**
     * Built once, on first access to the object. Nothing is registered on top of
     * ModuleRegistry(0).
     */
    val preset: ModuleRegistry = ModuleRegistry(0).apply {
    }
}
