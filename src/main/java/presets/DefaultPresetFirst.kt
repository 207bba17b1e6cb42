package presets

import org.koin.core.module.Module as ModuleRegistry

object DefaultPresetFirst {

    /**
     * One shared instance, built on first access. The empty apply block adds nothing to
     * ModuleRegistry(0).
     */
    val preset: ModuleRegistry = ModuleRegistry(false).apply {
    }
}
