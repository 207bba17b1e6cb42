package kmp.callbacks

import org.koin.core.instance.InstanceFactory as b_2
import org.koin.core.module.Module as a_2

/**
 * Pairs a module with the instance factory defined in it.
 */
data class ModuleDefinition<R>(val module: a_2, val factory: b_2<R>) {
    /**
     * toString uses its own label rather than the class name.
     */
    override fun toString(): String = "KoinDefinition(module=$module, factory=$factory)"
}
