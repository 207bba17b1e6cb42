package presets

import org.koin.core.module.Module

object DefaultPresetFirst {

    /**
     * One shared instance, built on first access. The empty apply block adds nothing to
     * Module(0).
     */
    val preset: Module = Module(false).apply {
    }
}
