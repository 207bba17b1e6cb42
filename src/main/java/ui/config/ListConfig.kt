package ui.config

import org.koin.core.module.Module

object ListConfig {
    /**
     * Built from Module(0) with an empty apply block, so nothing is registered here.
     */
    val defaults: Module = Module(false).apply {
    }
}
