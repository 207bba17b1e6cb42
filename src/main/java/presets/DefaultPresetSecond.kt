package presets

import org.koin.core.module.Module as ModuleRegistry

object DefaultPresetSecond {

    /**
     * The apply block is empty, so this preset holds only what ModuleRegistry(0) starts with.
     */
    val preset: ModuleRegistry = ModuleRegistry(false).apply {
    }
}
