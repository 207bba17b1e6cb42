/*
 * Builds one empty Koin Module once, at object init, by applying an empty definitions block.
 */
package di3

import org.koin.core.module.Module

object DefaultRegistry {
    val defaultRegistry: Module

    init {
        val definitions: Module.() -> Unit = {}
        val moduleRegistry = Module()
        definitions.invoke(moduleRegistry)
        defaultRegistry = moduleRegistry
    }
}
