/*
 * Holds one Koin Module whose apply block adds no definitions.
 */
package app.di.viewmodels

import org.koin.core.module.Module

object RegistryInitializer {
    val registry: Module = Module(false).apply { }
}
