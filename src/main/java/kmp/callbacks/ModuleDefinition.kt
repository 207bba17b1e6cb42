package kmp.callbacks

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Pairs a module with the instance factory defined in it.
 */
data class ModuleDefinition<R>(val module: Module, val factory: InstanceFactory<R>) {
    /**
     * toString uses its own label rather than the class name.
     */
    override fun toString(): String = "KoinDefinition(module=$module, factory=$factory)"
}
