package presets

import org.koin.core.module.Module

object DefaultPresetFourth {

    /**
     * Shared singleton preset. No entries are added beyond the bare Module(0).
     */
    val preset: Module = Module(false).apply {
    }
}
