/*
 * Drops one scope when closed. It looks up the scope by key, asks every scoped instance factory to
 * drop its instance for that scope, then removes the scope from the registry by its id. An unknown
 * key does nothing.
 */
package app.scope

import app.di.Koin
import app.di8.ScopedInstanceFactory

class ScopeReleaser(val key: String, val registry: Koin) : AutoCloseable {
    override fun close() {
        val scopeRegistry = registry.scopeRegistry
        val selectedScope = scopeRegistry.scopes[key]
        selectedScope?.let {
            val scopedFactories = scopeRegistry.koin.instanceRegistry.factories.values
                .toTypedArray()
                .filterIsInstance<ScopedInstanceFactory<*>>()
            val iterator = scopedFactories.iterator()
            while (iterator.hasNext()) {
                val factory = iterator.next()
                factory.drop(selectedScope)
            }
            scopeRegistry.scopes.remove(selectedScope.id)
        }
    }
}
