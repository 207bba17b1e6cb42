package presets

import org.koin.core.module.Module as ModuleRegistry

object DefaultPresetThird {

    /**
     * Built once, on first access to the object. Nothing is registered on top of
     * ModuleRegistry(0).
     */
    val preset: ModuleRegistry = ModuleRegistry(false).apply {
    }
}
