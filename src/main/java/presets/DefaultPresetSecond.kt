package presets

import org.koin.core.module.Module

object DefaultPresetSecond {

    /**
     * The apply block is empty, so this preset holds only what Module(0) starts with.
     */
    val preset: Module = Module(false).apply {
    }
}
