package presets

import org.koin.core.module.Module

object DefaultPresetThird {

    /**
     * Built once, on first access to the object. Nothing is registered on top of
     * Module(0).
     */
    val preset: Module = Module(false).apply {
    }
}
