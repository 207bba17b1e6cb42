package app.inject

import config.ApiConfig

class ServiceLocator : p70.a_2 {
    override fun r(): org.koin.core.Koin = p70.a_2.a_3.a()

    /**
     * The lambda runs once, on first access, and later reads return that same instance.
     */
    val lazyService: ApiConfig by lazy {
        val component: p70.a_2 = this
        val currentScope = when (component) {
            is org.koin.core.component.KoinScopeComponent -> component.scope
            else -> {
                val kDefaultScope = p70.a_2.a_3.a().c as org.koin.core.registry.ScopeRegistry
                kDefaultScope.d
            }
        }
        currentScope.a(ApiConfig::class, null, null)
    }
}
