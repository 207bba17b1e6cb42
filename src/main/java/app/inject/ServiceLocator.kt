/*
 * Resolves a kotlinx Json instance from Koin's global context the first time lazyService is read,
 * then reuses it. Because this class is only a KoinComponent, not a KoinScopeComponent, the lookup
 * always goes to the root scope.
 */
package app.inject

import kotlinx.serialization.json.Json

class ServiceLocator : org.koin.core.component.KoinComponent {
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    val lazyService: Json by lazy {
        val component: org.koin.core.component.KoinComponent = this
        val currentScope = when (component) {
            is org.koin.core.component.KoinScopeComponent -> component.scope
            else -> {
                val kDefaultScope = org.koin.core.context.GlobalContext.get().scopeRegistry as org.koin.core.registry.ScopeRegistry
                kDefaultScope.rootScope
            }
        }
        currentScope.get(Json::class, null, null)
    }
}
